/*
 * Holds one store task, where only completed and progress lack defaults and must be passed.
 */
package com.jd.jm.workbench.view.data

data class HomeStoreTask(
        val id:Int = 0,
        val name:String = "",
        val desc:String = "",
        val completed:Int,
        val progress: Double
        )
