/*
 * Lists the user's logged-in accounts and lets the user switch to, delete or add one.
 * onContentReady builds the list and asks the presenter to load accounts, which it returns through
 * showAccounts; the other view callbacks show or dismiss a progress dialog or toast a failure. A
 * tap on another account while online shows a progress dialog and asks the presenter to switch, a
 * long press asks it for the delete dialog, and results of started activities are passed to the
 * presenter through onActivityResult.
 */
package com.meltatix.login.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jm.util.DisplayUtil;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.sdk.login.R;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.login.contract.AccountListConstract;
import com.meltatix.login.entity.DeviceItem;
import com.meltatix.login.presenter.AccountListPresenter;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.NetUtil;
import com.meltatix.utils.RouterUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountListActivity extends JMBaseActivity implements AccountListConstract.AccountListView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_account_list;
    }


    private AccountListAdapter accountAdapter;

    /**
     * Wired to the add-account view by the generated binding, which debounces repeated clicks.
     */
    @OnClick(R.id.tv_add_account)
    void toAddAccount() {
        RouterUtil.openLoginActivity(this, 2);
        PerformanceReporter.startTrackingFull(this,"Home_Account_AddNewAccount","","Home_Account");
    }

    @Override
    protected IPresenter createPresenter() {
        return createAccountListPresenter();
    }

    protected AccountListPresenter createAccountListPresenter() {
        return new AccountListPresenter(this);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        mNavigationBarDelegate.setTitleRes(R.string.loginmodule_account_list_title);
        // The refresh layout is kept for its layout but disabled, so pulling does not reload; a 10
        // dp top padding is converted to pixels for this device.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setPadding(0,DisplayUtil.dp2px(mSelf,10.0f),0,0);
        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mSelf);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty; showAccounts fills it.
        accountAdapter = new AccountListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(accountAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.recyclerview_item_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        // The library's OnItemClickListener is an item touch listener that reports both simple and
        // long clicks.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Offline taps only show a network error toast. Online, a switch starts only when
                // the presenter says the tapped name is another account, so tapping the current
                // account does nothing.
                if(NetUtil.isNetworkConnected(mSelf)){
                    if(null != presenter && ((AccountListPresenter) presenter).isOtherAccount(accountAdapter.getItem(position).getName())) {
                        showProgressDialogAsSquare(getString(R.string.loginmodule_account_list_switching),false);
                        ((AccountListPresenter) presenter).switchAccount(accountAdapter.getItem(position).getName());
                        PerformanceReporter.startTrackingFull(AccountListActivity.this,"Home_Account_SwitchAccount","","Home_Account");
                    }
                }else {
                    ToastHelper.showToast(mSelf, R.string.loginmodule_order_net_error);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                // The remark is passed along with whether it equals the default pin, letting the
                // presenter treat the default account differently when deleting.
                final DeviceItem  item = accountAdapter.getItem(position);
                if (null != presenter) {
                    ((AccountListPresenter) presenter).showDeleteDialog(AccountListActivity.this, item.getRemark(),
                            PinUserCache.getInstance().getDefaultPin().equals(item.getRemark()));
                }
            }
        });
        // The list is loaded once here; the disabled refresh layout offers no manual reload.
        if(null != presenter) {
            ((AccountListPresenter) presenter).loadAccountList();
        }
    }
    /**
     * currentAccount is not used; the adapter data is simply replaced.
     */
    @Override
    public void showAccounts(DeviceItem currentAccount,List<DeviceItem> list) {
        accountAdapter.setNewData(list);

    }
    @Override
    public void updateAccountState(String message,boolean cancelable) {
        showProgressDialog(message,cancelable);
    }

    /**
     * Only closes the progress dialog; the list itself is not reloaded here.
     */
    @Override
    public void refreshAccounts() {
        dismissProgressDialog();
    }
    /**
     * Used by the presenter as a failure signal: shows the delete-account failure toast, while
     * hideLoading below shows the switch-account failure toast.
     */
    @Override
    public void showLoading(){
        ToastHelper.showToast(this, R.string.loginmodule_delete_account_faile);
    }

    @Override
    public void hideLoading(){
        ToastHelper.showToast(this, R.string.loginmodule_change_account_failure);
    }

    /**
     * Every result is forwarded, so the presenter decides which request codes it handles.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(null != presenter) {
            ((AccountListPresenter) presenter).handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getNavigationBarStyleId() {
        return R.style.BaseNavigationBarStyle_Secondary;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Fixed page id used for tracking; getPageParam supplies no parameter.
     */
    @Override
    public String getPageID() {
        return "SettingSwitchAccount";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }
}
