/*
 * Binds the view fields of a JMMyShopActivity to views found under a given root view, and later
 * clears them. The constructor looks each view up by resource id with
 * Utils.findRequiredViewAsType, passing a field description for its error message and the expected
 * class, and writes the result straight into the activity's fields. unbind nulls those same fields
 * and the stored target. The binding must be built before unbind is called, and unbind works once
 * only, because a second call finds target null and throws.
 */
package com.melredor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.memodule.R;

public class JMMyShopActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind; a null value marks the bindings as already cleared,
     * which unbind checks.
     */
    private JMMyShopActivity target;

    @UiThread
    public JMMyShopActivity_ViewBinding(JMMyShopActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if source has no view with that
        // id or the view is not of the given class, so every id listed here must exist in the
        // layout.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvVenderID = Utils.findRequiredViewAsType(source, R.id.tv_venderID, "field 'tvVenderID'", TextView.class);
        target.tvShopID = Utils.findRequiredViewAsType(source, R.id.tv_shopID, "field 'tvShopID'", TextView.class);
        target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        // This view and the other container views are cast to LinearLayout, so changing their type
        // in the layout means changing it here and in the activity field.
        target.relCommonAccount = Utils.findRequiredViewAsType(source, R.id.rel_common_account, "field 'relCommonAccount'", LinearLayout.class);
        target.tvProviderNo = Utils.findRequiredViewAsType(source, R.id.tv_provider_no, "field 'tvProviderNo'", TextView.class);
        target.tvProviderName = Utils.findRequiredViewAsType(source, R.id.tv_provider_name, "field 'tvProviderName'", TextView.class);
        target.tvProviderEmail = Utils.findRequiredViewAsType(source, R.id.tv_provider_email, "field 'tvProviderEmail'", TextView.class);
        target.llVcAccount = Utils.findRequiredViewAsType(source, R.id.ll_vc_account, "field 'llVcAccount'", LinearLayout.class);
        target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
        // Field tvShop is bound to id tv_shop_, with the trailing underscore; renaming either side
        // means updating this line.
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop_, "field 'tvShop'", TextView.class);
        target.tvVenderIDZiying = Utils.findRequiredViewAsType(source, R.id.tv_venderID_ziying, "field 'tvVenderIDZiying'", TextView.class);
        target.tvShopIDZiying = Utils.findRequiredViewAsType(source, R.id.tv_shopID_ziying, "field 'tvShopIDZiying'", TextView.class);
        target.llZiyingAccount = Utils.findRequiredViewAsType(source, R.id.ll_ziying_account, "field 'llZiyingAccount'", LinearLayout.class);
        target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
        target.llYy = Utils.findRequiredViewAsType(source, R.id.ll_yy, "field 'llYy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference so the fields can still be cleared after this.target is nulled
        // below.
        JMMyShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call throws instead of running twice.
        this.target = null;

        // Nulling every bound field drops the activity's references to the views; this list must
        // match the constructor's list one for one.
        target.tvShopName = null;
        target.tvVenderID = null;
        target.tvShopID = null;
        target.tvShopType = null;
        target.tvDays = null;
        target.tvName = null;
        target.tvTel = null;
        target.tvEmail = null;
        target.tvNickname = null;
        target.relCommonAccount = null;
        target.tvProviderNo = null;
        target.tvProviderName = null;
        target.tvProviderEmail = null;
        target.llVcAccount = null;
        target.tv_userName = null;
        target.tvShop = null;
        target.tvVenderIDZiying = null;
        target.tvShopIDZiying = null;
        target.llZiyingAccount = null;
        target.llShop = null;
        target.llYy = null;
    }
}
