/*
 * Groups the contracts for an account list screen. The two presenter interfaces add no methods of
 * their own. The view shows and hides loading, lists DeviceItem entries with one passed separately
 * as selected, refreshes them, and reports an account state message with a cancelable flag.
 */
package com.meltatix.login.contract;

import android.app.Activity;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.base.LifecycleView;
import com.meltatix.login.entity.DeviceItem;

import java.util.List;

public interface AccountListConstract {
    interface IAccountListPresenter extends IPresenter {

    }

    interface AccountListPresenter2 extends LifecycleDisposable {

    }

    interface AccountListView extends LifecycleView {

        void showLoading();

        void hideLoading();

        Activity getActivity();

        void showAccounts(DeviceItem selected, List<DeviceItem> deviceItems);

        void refreshAccounts();

        void updateAccountState(String message, boolean cancelable);

    }


}
