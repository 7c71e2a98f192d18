/*
 * Builds WorkbenchViewModel and its subclasses through a one-argument constructor that takes the
 * single ThWorkbenchModel held here, so all of them share one model; other classes fall back to
 * the no-argument factory.
 */
package com.jd.jm.workbench.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jd.jm.workbench.mvp.model.ThWorkbenchModel

/**
 * @Description WorkbenchViewModel factory
 */
object WorkbenchFactory : ViewModelProvider.NewInstanceFactory() {

    private val sharedModel = ThWorkbenchModel()


    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (WorkbenchViewModel::class.java.isAssignableFrom(modelClass)) {
            modelClass.getConstructor(ThWorkbenchModel::class.java)
                    .newInstance(sharedModel) as T
        } else {
            super.create(modelClass)
        }
    }
}
