/*
 * Groups the workbench presenter and model interfaces; neither adds any methods.
 */
package com.jd.jm.workbench.mvp.contract;

import com.meltatix.base.IModel;

public interface ThWorkbenchContract {

    interface IPresenter extends com.meltatix.base.IPresenter {
    }

    interface View2 extends IModel {

    }
}
