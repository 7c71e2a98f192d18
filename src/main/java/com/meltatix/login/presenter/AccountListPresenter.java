/*
 * Shows the saved accounts from PinUserCache as a list, deletes one after a confirmation dialog,
 * and switches to another one by logging out first. loadAccountList reads all cached users, maps
 * them through buildAccountItems and passes the result to view.showAccounts. Deleting the current
 * account and switching accounts both call LoginModelManager.requestLogout with a callback. After
 * a successful switch, that callback rewrites the cache defaults and then opens either the login
 * screen or the main tab. The "current" account is the one matching the cache's default pin, and
 * most view calls check for null because the view may be gone when a callback arrives.
 */
package com.meltatix.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.jd.jm.util.LogUtil;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jm.sdk.login.R;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.application.AppManager;
import com.meltatix.base.BasePresenter;
import com.meltatix.bus.AccountSwitchHelper;
import com.meltatix.login2.LoginModelManager;
import com.meltatix.login.contract.AccountListConstract;
import com.meltatix.login.entity.DeviceItem;
import com.meltatix.login.presenter2.AccountListModel;
import com.meltatix.login.view.AccountListActivity;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.RouterUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountListPresenter extends BasePresenter<AccountListConstract.AccountListPresenter2, AccountListConstract.AccountListView> implements AccountListConstract.IAccountListPresenter {

    public AccountListPresenter(AccountListConstract.AccountListView accountListView) {
        super(accountListView);
    }

    @Override
    protected AccountListConstract.AccountListPresenter2 createModel() {
        // The model gets a null callback. The results this class acts on come back through the
        // LoginModelManager lambdas instead.
        return new AccountListModel(null);
    }

    public void loadAccountList() {
        List<PinUserInfo> allUsers = PinUserCache.getInstance().getAllUserInfos();
        // A null user list or a detached view means nothing is shown. An empty list still goes
        // through and shows an empty list.
        if (allUsers == null || view == null) {
            return;
        }
        final List<DeviceItem> items = buildAccountItems(allUsers);
        view.showAccounts(null, items);
    }

    @Override
    public void onSwitchRoleSuccess() {

    }

    /**
     * Maps each non-null user to a DeviceItem, so null entries make the result shorter than the
     * input. A null or empty input gives an empty list, never null.
     */
    private List<DeviceItem> buildAccountItems(List<PinUserInfo> infos) {
        List<DeviceItem> items = null;
        if (infos != null && infos.size() > 0) {
            items = new ArrayList<>(infos.size());
            final int size = infos.size();
            for (int i = 0; i < size; i++) {
                final PinUserInfo info = infos.get(i);
                if (info == null) {
                    continue;
                }

                final DeviceItem item = new DeviceItem();
                final PinRoleUserInfo roleUserInfo = PinUserCache.getInstance().getRoleUserInfo(info.getUserKey());
                // The label prefers the role's extra text when it is non-empty and otherwise uses
                // the pin. For example, role extra "Shop A" on pin "abc" displays "Shop A", while
                // the item name stays "abc".
                final String name = roleUserInfo != null && !TextUtils.isEmpty(roleUserInfo.getRoleExtra()) ?
                        roleUserInfo.getRoleExtra() : info.getPin();
                item.setDisplayName(name);
                item.setName(info.getPin());
                item.setRemark(info.getAppKey());
                item.setNote(info.getMobile());

                items.add(item);
            }
        } else {
            items = new ArrayList<>(0);
        }
        return items;
    }

    public void showDeleteDialog(Activity activity, final String account, final boolean isCurrentAccount) {
        // The message text depends on whether the account matches the default pin when the dialog
        // is built. Only the confirm button has an action, which is onDeleteConfirmed.
        DialogUtils.showDoubleButtonDialog(activity, true
                , getStringById(R.string.loginmodule_delete_account_title)
                , getStringById(isCurrentAccount(account) ? R.string.loginmodule_delete_account_content2 : R.string.loginmodule_delete_account_content1)
                , getStringById(R.string.loginmodule_delete), getStringById(R.string.loginmodule_cancel)
                , dialog -> onDeleteConfirmed(account, dialog), null);
    }

    private void onDeleteConfirmed(String account, View dialog) {
        // Removing the current account needs a logout first: the view shows a progress message and
        // the list refreshes in onDeleteFinished. Any other account is dropped from the cache and
        // the list is rebuilt immediately.
        if (isCurrentAccount(account)) {
            if (view != null) {
                view.updateAccountState(AppUtils.getString(R.string.loginmodule_accouunt_list_deleteing_dialogtips), false);
            }
            LoginModelManager.getInstance().requestLogout(3
                    , true
                    , 0
                    , result -> onDeleteFinished(result));
        } else {
            PinUserCache.getInstance().removeUserInfo(account);
            loadAccountList();
        }
    }

    private void onDeleteFinished(boolean result) {
        if (view != null) {
            // Loading is hidden only when the logout failed, but both outcomes refresh the list.
            if (!result) {
                view.hideLoading();
            }
            view.refreshAccounts();
        }
    }

    public void switchAccount(@NonNull String account) {
        // Switching to the account that is already the default does nothing, so no logout is
        // issued.
        if (isCurrentAccount(account)) {
            return;
        }

        // prepare runs before the logout request, so whatever it sets up is in place before
        // onSwitchResult can fire.
        AccountSwitchHelper.prepare();

        LoginModelManager.getInstance().requestLogout(1
                , true
                , 1
                , result -> onSwitchResult(account, result));
    }

    private void onSwitchResult(String account, boolean result) {
        if (view != null) {
            view.refreshAccounts();
        }
        if (!result) {
            if (view != null) {
                view.hideLoading();
            }
            return;
        }

        // After a successful logout, the target account becomes the default. Its keys are written
        // as defaults, it is marked host and saved, and the cache is reset so later reads see the
        // new default. This relies on getUserInfo finding the account.
        final PinUserInfo info = PinUserCache.getInstance().getUserInfo(account);
        //修改默认pin
        PinUserCache.getInstance().saveDefaults(info.getAppKey(), info.getEmail(), info.getDeviceId(), info.getPin());
        info.setHost(true);
        PinUserCache.getInstance().saveUserInfo(info);
        PinUserCache.getInstance().reset();
        // Returning to AccountListActivity closes the screens above it. An empty nickname then
        // opens the login screen. Otherwise an auto login of type 1 is tried: the main tab opens
        // if it starts, and the login screen opens if not.
        AppManager.getInstance().backToActivity(AccountListActivity.class);
        if (TextUtils.isEmpty(info.getNickname())) {
            RouterUtil.openLoginActivity(view.getActivity(),0);
        } else if (LoginModelManager.getInstance().startAutoLogin(1)) {
            RouterUtil.openMainTab(view.getActivity());
        } else {
            RouterUtil.openLoginActivity(view.getActivity(),0);
        }
    }

    @Override
    public void onLoginSuccess() {
        LogUtil.logWarn("的切换账号");
    }

    public boolean isOtherAccount(String account) {
        return !isCurrentAccount(account);
    }

    private boolean isCurrentAccount(String account) {
        // The comparison ignores case, so "Abc" and "abc" count as the same account.
        return PinUserCache.getInstance().getDefaultPin().equalsIgnoreCase(account);
    }

    /**
     * Needs an attached view, because the string is read from its activity.
     */
    private String getStringById(@StringRes int id) {
        return view.getActivity().getString(id);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 1002 (lock screen) and 1003 (gesture setting) are handled; these are
        // the codes used by JMLoginPresenter.navigateAfterLogin. RESULT_OK marks the current user
        // as host, resets the login state and opens the main tab. Any other result code reopens
        // the login screen.
        if (requestCode != 1002 &&
                requestCode != 1003) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            final PinUserInfo info = PinUserCache.getInstance().getCurrentUser();
            info.setHost(true);
            PinUserCache.getInstance().saveUserInfo(info);
            LoginModelManager.getInstance().resetLoginState();
            final Activity activity = view.getActivity();
            RouterUtil.openMainTab(activity);
        }else {
            RouterUtil.openLoginActivity(view.getActivity(),0);
        }
    }
}
