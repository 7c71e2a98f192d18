/*
 * Declares a presenter contract for a gesture lock screen that adds nothing to IPresenter.
 */
package com.meltatix.login.contract;

import com.meltatix.base.IPresenter;

public interface GestureLockActivityConstract {
    interface Presenter extends IPresenter {

    }
}
