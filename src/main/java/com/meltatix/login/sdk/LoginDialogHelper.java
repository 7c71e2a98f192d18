/*
 * UI helpers for the login pages, held in a lazily created singleton. A confirm dialog suppresses
 * a repeat of the message already on screen. A layout listener lifts a view so another view stays
 * above the soft keyboard. An expired-login dialog removes the current user's gesture-lock record
 * before calling the caller back. Only the confirm dialog keeps state: a weak reference to the
 * last dialog shown.
 */
package com.meltatix.login.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

import com.jd.jm.util.LogUtil;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jd.jmworkstation.view.CommonDialog;
import com.jm.sdk.login.R;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.db.dao.GestureLockDao;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.TimeUtils;

/**
 * 登录密码错误处理
 */
public class LoginDialogHelper {
    /**
     * The constant is created on the first call to getInstance, because class initialisation is
     * lazy and thread-safe in the JVM.
     */
    private interface SingletonHolder {
        LoginDialogHelper INSTANCE = new LoginDialogHelper();
    }

    /**
     * Held weakly so a dismissed dialog and its context can be collected; it is used only to
     * detect a duplicate message.
     */
    private WeakReference<CommonDialog> mLastConfirmDialog;

    private LoginDialogHelper() {
    }

    public static LoginDialogHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 确认对话框，点击确定时回调listener
     */
    public void showConfirmDialog(final Context ctx, final String message, final View.OnClickListener listener) {
        // A message that TimeUtils.isNullOrEmpty rejects opens no dialog.
        if (TimeUtils.isNullOrEmpty(message)) {
            return;
        }
        final CommonDialog shown = mLastConfirmDialog != null ? mLastConfirmDialog.get() : null;
        if (shown != null && shown.isShowing()) {
            final String msg = shown.getMessage();
            // The same text, ignoring case, while the last dialog is still showing returns without
            // stacking a copy; different text opens a new dialog, and the reference moves to it.
            if (!TextUtils.isEmpty(msg) && msg.equalsIgnoreCase(message)) {
                return;
            }
        }
        final CommonDialog dialog = new CommonDialog(ctx);
        mLastConfirmDialog = new WeakReference<>(dialog);

        dialog.setTitle(getStringRes(ctx, R.string.loginmodule_dialog_title01));
        dialog.setMessage(message);
        dialog.setMessageGravity(1);
        dialog.setPositiveButton(AppUtils.getString(R.string.meltatix_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the listener runs with the dialog already closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        dialog.setNegativeButton(AppUtils.getString(R.string.meltatix_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 根据键盘状态，调整view的translation
     *
     * @param activity 页面root
     * @param v        需调整translationY的view
     * @param relay    其底部需留在可见区域内的view
     */
    public void bindKeyboardAdjust(Activity activity, final View v, final View relay) {
        final View decorView = activity.getWindow().getDecorView();
        // The listener is not removed here, so each call adds another one that runs on every
        // layout pass of the window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustTranslation(decorView, relay, v));
    }

    private static void adjustTranslation(View decorView, View relay, View v) {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // This is the visible height of the window frame, which shrinks while the keyboard is
        // open.
        int displayHeight = rect.bottom - rect.top;
        //键盘显示时
        boolean isShowing = (double) displayHeight / decorView.getHeight() < 0.80;
        if (isShowing) {
            int top = relay.getTop();
            int height = relay.getHeight();
            int bottom = top + height;
            // Shifts up only by the overlap: a relay bottom of 1500 with 1400 visible gives a
            // translationY of -100.
            if (bottom > displayHeight) {
                int translationY = bottom - displayHeight;
                v.setTranslationY(-translationY);
            }
        } else {
            // With the keyboard closed, the offset resets.
            v.setTranslationY(0);
        }
    }

    public void showInvalidPasswordDialog(final Activity ctx, final View.OnClickListener listener) {
        DialogUtils.showSingleButtonDialog(ctx,
                false,
                ctx.getString(R.string.loginmodule_dialog_title01),
                ctx.getString(R.string.loginmodule_login_efficacy_error),
                ctx.getString(R.string.meltatix_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a current user, that user's gesture-lock record is deleted by pin
                        // before the listener runs; with none, only the listener runs.
                        PinUserInfo userInfo = PinUserCache.getInstance().getCurrentUser();
                        if (userInfo != null) {
                            String loginName = userInfo.getPin();
                            LogUtil.logInfoWithTag("clear_password", "登录页面登录失效清空密码" + loginName);
                            GestureLockDao.getInstance().deleteByUserName(loginName);
                        }
                        if (listener != null) {
                            listener.onClick(view);
                        }

                    }
                });
    }

    private String getStringRes(Context ctx, @StringRes int rsid) {
        return ctx.getString(rsid);
    }
}
