/*
 * Declares a presenter contract for setting a gesture lock that adds nothing to IPresenter.
 */
package com.meltatix.login.contract;

import com.meltatix.base.IPresenter;

public interface SetGestureLockActivityConstract {
    interface Presenter extends IPresenter {

    }
}
