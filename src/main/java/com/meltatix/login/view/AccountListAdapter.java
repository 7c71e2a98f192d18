/*
 * Renders each DeviceItem as one row of the item_account_list layout. BaseQuickAdapter calls
 * convert for each row it binds, and convert passes the work to bindAccountItem. That method fills
 * in the name and display name, and shows a check mark only on the row whose remark equals the
 * current account's pin.
 */
package com.meltatix.login.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.sdk.login.R;
import com.meltatix.account.UserAccountManager;
import com.meltatix.login.entity.DeviceItem;

import java.util.List;

class AccountListAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {
    public AccountListAdapter(List data) {
        super(R.layout.item_account_list,data);
    }

    @Override
    public void setNewData(@Nullable List data) {
        super.setNewData(data);
    }

    protected void bindAccountItem(BaseViewHolder viewholder, DeviceItem deviceItem){
        // The check mark is hidden with INVISIBLE rather than GONE, so unchecked rows keep its
        // space and the text columns line up.
        viewholder.getView(R.id.iv_item_accountlist_check).setVisibility(deviceItem.getRemark().equals(UserAccountManager.getInstance().getPin())?  View.VISIBLE : View.INVISIBLE);
        viewholder.setText(R.id.tv_item_account_list_username,deviceItem.getName());
        viewholder.setText(R.id.tv_item_account_list_shopname,deviceItem.getDisplayName());
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceItem item) {
        bindAccountItem(helper, item);

    }
}
