/*
 * Builds the long-press menu for a chat message and carries out the action behind each item. A
 * caller passes item tags, and createDialog turns them into a TitleMenuDialog or a ChatMenuPopWin,
 * depending on the flavor's window type. Each add method attaches one labelled item whose click
 * listener first closes the menu and then copies, resends, revokes, reports, deletes, translates,
 * forwards, quotes or saves an emoji. Revoke and delete requests go out through ServiceManager
 * while one shared transparent progress dialog is visible. The chat screen reports the server's
 * answer through revokeSuccess, groupRevokeSuccess, groupMsgDelSuccess, revokeFailure or
 * deleteMsgFail, which close that dialog and update the database and the adapter.
 */
package jd.dd.waiter.ui.widget.dialog.chatmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import dd.ddui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.mta.MtaService;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.flavor.ChattingFlavorImpl;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback;
import jd.dd.waiter.ui.widget.emoji.EmojiHandler;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;

/**
 * One instance serves one chat screen: it holds the signed-in user's pin and the progress dialog
 * that the action listeners share.
 */
public class ChatMenuDialogManager {
    /**
     * Only WIN_TYPE_POPUP changes anything: it selects ChatMenuPopWin. Any other window type
     * returned by the flavor gives a TitleMenuDialog.
     */
    public static final int WIN_TYPE_DIALOG = 0x01;
    public static final int WIN_TYPE_POPUP = 0x02;

    /**
     * Item tags come in through the menuList of createDialog and are passed on to addItem.
     * ITEM_TAG_QUOTE also goes to the item-selected listener as its viewId.
     */
    public static final int ITEM_TAG_COPY = 0x00;
    public static final int ITEM_TAG_RESEND = 0x01;
    public static final int ITEM_TAG_REVOKE = 0x02;
    public static final int ITEM_TAG_REPORT = 0x03;
    public static final int ITEM_TAG_DELETE = 0x04;
    public static final int ITEM_TAG_ADD_EMOJI = 0x05;
    public static final int ITEM_TAG_TRANSLATE_ENG = 0x06;
    public static final int ITEM_TAG_TRANSLATE_TH = 0x07;
    public static final int ITEM_TAG_TRANSLATE_ZH = 0x08;
    public static final int ITEM_TAG_TRANSLATE_IN = 0x09;
    public static final int ITEM_TAG_FORWARD = 0x0A;
    public static final int ITEM_TAG_QUOTE = 0x0B;

    /**
     * Revoke window in seconds, checked in checkRevokeTime: 120 seconds, so two minutes after the
     * message time.
     */
    private static final int REVOKE_LIMIT = 120;
    /**
     * Preference key whose value is the Gson JSON of GuidePin, the pins that have already seen the
     * revoke guide.
     */
    private static final String KEY_REVOKE_GUIDE = "key_revoke_guide";

    private String mMyPin;
    /**
     * A single progress dialog, built in the constructor, shared by revoke, delete and add-emoji.
     */
    private Dialog mProgressDialog;
    /**
     * Optional. When set, it supplies the x and y offset used by show(ChatMenuController, View).
     */
    private OnChatMenuPreShowEvent onChatMenuPreShowEvent;
    /**
     * Only the quote item calls this listener.
     */
    private OnChatMenuItemSelectedListener mListener;

    public ChatMenuDialogManager(Activity context, String myPin) {
        this.mProgressDialog = new TransparentProgressDialog(context);
        this.mMyPin = myPin;
    }

    /**
     * Fixed-order menu with revoke, resend and copy items, each of which applies its own filters.
     * Returns null when no item qualified, so the caller can skip showing an empty menu.
     */
    public TitleMenuDialog createDialog(Activity context, String title,
                                        final TbChatMessages message, final View.OnClickListener retryListener) {
        final TitleMenuDialog dialog = new TitleMenuDialog(context);
        dialog.setTitle(title);
        addRevokeItem(context, dialog, message);
        addResendItem(context, dialog, message, retryListener);
        addCopyItem(context, dialog, message);


        if (dialog.getMenuCount() == 0) {
            return null;
        }

        return dialog;
    }

    /**
     * Items follow the order of menuList, and each occurrence of a tag is dispatched once. Tags
     * that are not listed below add nothing. Revoke and delete still run their own checks, so a
     * requested tag can produce no item. Copy and resend use the New variants, which skip the
     * filters of the fixed-order menu.
     */
    public ChatMenuController createDialog(List<Integer> menuList, Activity activity, String title,
                                           final TbChatMessages message, final View.OnClickListener retryListener) {
        final ChatMenuController dialog;
        ChattingFlavorImpl chattingFlavorImpl = new ChattingFlavorImpl();
        if ( WIN_TYPE_POPUP == chattingFlavorImpl.getChatMenuWinType()) {
            dialog = new ChatMenuPopWin(activity);
        }else {
            dialog = new TitleMenuDialog(activity);
            ((TitleMenuDialog) dialog).setTitle(title);
        }

        // A null or empty list returns null. The window built above is then dropped without being
        // returned.
        if (menuList == null || menuList.size() == 0) return null;

        for (Integer tag : menuList) {
            switch (tag) {
                case ChatMenuDialogManager.ITEM_TAG_COPY:
                    addCopyItemNew(activity, dialog, message);
                    break;
                case ChatMenuDialogManager.ITEM_TAG_RESEND:
                    addResendItemNew(activity, dialog, message, retryListener);
                    break;
                case ChatMenuDialogManager.ITEM_TAG_REVOKE:
                    addRevokeItem(activity, dialog, message);
                    break;
                case ChatMenuDialogManager.ITEM_TAG_REPORT:
                    addReportItem(dialog, activity, message);
                    break;
                case ChatMenuDialogManager.ITEM_TAG_DELETE:
                    addDeleteItem(activity, dialog, message);
                    break;
                case ChatMenuDialogManager.ITEM_TAG_ADD_EMOJI:
                    addEmojiItem(activity, dialog, message);
                    break;
                case ChatMenuDialogManager.ITEM_TAG_TRANSLATE_ENG:
                case ChatMenuDialogManager.ITEM_TAG_TRANSLATE_TH:
                case ChatMenuDialogManager.ITEM_TAG_TRANSLATE_ZH:
                case ChatMenuDialogManager.ITEM_TAG_TRANSLATE_IN:
                    addTranslateItem(activity, dialog, message, tag);
                    break;
                case ITEM_TAG_FORWARD:
                    addForwardItem(activity, dialog, message);
                    break;
                case ITEM_TAG_QUOTE:
                    addQuoteItem(activity, dialog, message);
                default:
                    break;
            }
        }

        return dialog;
    }

    /**
     * Maps the tag to a label and a locale code for the translation request; for example,
     * ITEM_TAG_TRANSLATE_TH gives the Thai label and "th_TH".
     */
    private void addTranslateItem(Activity activity, final ChatMenuController dialog, final TbChatMessages message, int itemTag) {
        String res = null;
        String lang = null;
        switch (itemTag) {
            case ITEM_TAG_TRANSLATE_ENG:
                res = activity.getString(R.string.opim_msg_translate_en);
                lang = "en_US";
                break;
            case ITEM_TAG_TRANSLATE_TH:
                res = activity.getString(R.string.opim_msg_translate_th);
                lang = "th_TH";
                break;
            case ITEM_TAG_TRANSLATE_ZH:
                res = activity.getString(R.string.opim_msg_translate_zh);
                lang = "zh_CN";
                break;
            case ITEM_TAG_TRANSLATE_IN:
                res = activity.getString(R.string.opim_msg_translate_in);
                lang = "id_ID";
                break;
            default:
                break;
        }
        // Copied to final locals so the anonymous listener can capture them.
        final String finalRes = res;
        final String finalLang = lang;
        dialog.addItem(res, itemTag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                LogUtils.d(ChatMenuDialogManager.class.getSimpleName(), finalRes + "+" + finalLang);
                // Translates the message into the chosen locale on behalf of mMyPin.
                TranslateUtils.doChatTranslate(mMyPin, message, finalLang, true);
            }
        });
    }

    /**
     * Filtering used by the fixed-order menu: a null message, an image or a video gets no copy
     * item.
     */
    private void addCopyItem(final Context context, final ChatMenuController dialog, final TbChatMessages message) {
        if (message == null || "image".equals(message.type) || "video".equals(message.type)) {
            return;
        }
        addCopyItemNew(context, dialog, message);
    }

    /**
     * Adds the copy item without any checks.
     */
    private void addCopyItemNew(final Context context, final ChatMenuController dialog, final TbChatMessages message) {
        LogUtils.d(ChatMenuDialogManager.class.getSimpleName(), "复制");
        dialog.addItem(context.getString(R.string.copy), ITEM_TAG_COPY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                // Any failure while reaching the clipboard or setting the clip shows the failure
                // toast instead of the success toast.
                try {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is empty; only message.content is copied, as plain text.
                    ClipData clipData = ClipData.newPlainText("", message.content);
                    clipboard.setPrimaryClip(clipData);
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, context.getString(R.string.dd_copy_msg));
                } catch (Exception e) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, context.getString(R.string.dd_copy_msg_failed));
                }
                // The copy statistic is sent whether or not the copy succeeded.
                MtaService.sendChattingOPCopy(mMyPin);
            }
        });

    }

    /**
     * Offers resend only for message types that CommonUtil treats as right-side (own) messages,
     * and only when the message state is MS_FAILED.
     */
    private void addResendItem(Activity context, final ChatMenuController dialog, final TbChatMessages message,
                               final View.OnClickListener retryListener) {
        if (!CommonUtil.isRightMsgAtMsgType(message)) {
            return;
        }

        // state 4: send failed
        if (TbChatMessages.MS_FAILED != message.state) {
            return;
        }
        addResendItemNew(context, dialog, message, retryListener);
    }

    /**
     * The item only closes the menu and calls the caller's retryListener with the clicked view.
     * With a null listener, clicking just closes the menu.
     */
    private void addResendItemNew(Activity context, final ChatMenuController dialog, final TbChatMessages message,
                                  final View.OnClickListener retryListener) {
        dialog.addItem(context.getString(R.string.resend), ITEM_TAG_RESEND, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    /**
     * Adds revoke only when the message is inside the REVOKE_LIMIT window, the matching switch is
     * on, and the state is neither sending nor failed. Any exception, such as one from a null
     * message, is printed and leaves the menu without the item.
     */
    private void addRevokeItem(final Activity context, final ChatMenuController dialog, final TbChatMessages message) {
        try {
            if (!checkRevokeTime(message.datetime) || !isRevokeSwitchOpen(context, dialog, message)) {
                return;
            }
            if (TbChatMessages.MS_SENDING == message.state || TbChatMessages.MS_FAILED == message.state) {
                return;
            }
            addRevokeItemNew(context, dialog, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty gid means a one-to-one chat, which uses the revoke switch. Group messages use the
     * switch that revoke and delete share.
     */
    private boolean isRevokeSwitchOpen(Activity context, ChatMenuController dialog, TbChatMessages message) {
        if (TextUtils.isEmpty(message.gid)) {
            return SwitchCenter.getInstance().getRevokeMsgSwitch(context);
        } else {
            return SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(context);
        }
    }

    /**
     * The time is checked again on click because the menu can stay open past the limit. For
     * example, a menu opened 110 s after sending and tapped at 130 s shows the over-time toast and
     * sends nothing.
     */
    private void addRevokeItemNew(final Activity context, final ChatMenuController dialog, final TbChatMessages message) {
        dialog.addItem(StringUtils.string(context, R.string.dd_retract_msg), ITEM_TAG_REVOKE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                if (!checkRevokeTime(message.datetime)) {
                    ToastUtils.showToast(StringUtils.string(context, R.string.tips_chat_revoke_failed_over_time));
                    return;
                }

                revoke(context, message);
            }
        });
    }

    /**
     * Precondition: the network is up and mMyPin has a waiter that is not offline. Otherwise only
     * the retry toast appears.
     */
    private void revoke(final Activity context, final TbChatMessages message) {
        if (!CommonUtil.isNetworkAvailable() ||
                WaiterManager.getInstance().getWaiter(mMyPin) == null ||
                WaiterManager.getInstance().getWaiter(mMyPin).getState().isOffLine()) {
            ToastUtils.showToast(StringUtils.string(context, R.string.tips_chat_revoke_failed_please_try));
            return;
        }
        // Shows the spinner and at once schedules its dismissal 5 seconds later. The result
        // callbacks can close it sooner through dismissDialog.
        show(mProgressDialog);
        dismissProgressDialogSafe(mProgressDialog);
        LogUtils.e("撤回消息-meessage:" + message.toString());

        // An empty gid sends a one-to-one revoke addressed with to2 and app; otherwise a group
        // revoke carries the gid. Both requests pass msgid in two argument positions.
        if (TextUtils.isEmpty(message.gid)) {
            ServiceManager.getInstance().sendRevokeRequest(mMyPin
                    , message.msgid
                    , message.to2
                    , message.app
                    , message.msgid
                    , message.mid);
        } else {
            ServiceManager.getInstance().sendGroupRevokeRequest(mMyPin
                    , message.msgid
                    , message.msgid
                    , message.mid
                    , message.gid);
        }
    }

    /**
     * Reporting clears ReportHelper first, so the selection from an earlier report is not carried
     * over, then starts the report screen for one message.
     */
    private void addReportItem(final ChatMenuController dialog, final Activity mContext, final TbChatMessages message) {
        dialog.addItem(StringUtils.string(mContext, R.string.activity_report_type),ITEM_TAG_REPORT,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                ReportHelper.getInstance().clear();

                // The reported user's pin is derived from the message's app_pin and app.
                String pin = CommonUtil.getPinFromAppPin(message.app_pin,message.app);
                ReportHelper.getInstance().setUid(pin).addSelectMsgId(message.msgid);
                ReportHelper.getInstance().startReportInfoActivity(mContext, mMyPin);

                StaticUtil.onEvent(mContext, "Dongdong_ChatScreen_Report");
                MtaService.sendChattingOPReport(mMyPin);
            }
        });
    }


    /**
     * Delete is offered only while the shared group revoke/delete switch is on and the message is
     * neither sending nor failed. Unlike revoke, it has no time limit.
     */
    private void addDeleteItem(final Activity context, final ChatMenuController dialog, final TbChatMessages message) {
        if (!isDeleteSwitchOpen(context, dialog, message)) {
            return;
        }

        if (TbChatMessages.MS_SENDING == message.state || TbChatMessages.MS_FAILED == message.state) {
            return;
        }


        dialog.addItem(context.getResources().getString(R.string.dd_title_group_delete_message), ITEM_TAG_DELETE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                delete(message);
            }
        });
    }

    /**
     * Saves the message's image as a custom emoji by url and md5 while the spinner shows. Both
     * callbacks move onto the UI thread with runOnUiThread before touching dialogs or toasts.
     */
    private void addEmojiItem(final Activity context, final ChatMenuController dialog, final TbChatMessages message) {
        dialog.addItem(context.getResources().getString(R.string.dd_emoji_dialog_menu_item), ITEM_TAG_ADD_EMOJI, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                show(mProgressDialog);
                EmojiHandler.addEmoji(mMyPin, message.url, -1, message.md5, new EmojiHandleCallback<TbEmoji>() {
                    @Override
                    public void onSuccess(TbEmoji result) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Schedules the spinner's dismissal 5 seconds later rather than
                                // closing it at once.
                                dismissProgressDialogSafe(mProgressDialog);
                                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, context.getString(R.string.emoji_upload_success_msg));
                                // Broadcasts that emoji data changed, so emoji panels can reload.
                                BCLocaLightweight.notifyEmojiDataUpdate();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialogSafe(mProgressDialog);
                                // Error codes -1 to -4 each map to their own toast. Any other code
                                // only schedules the spinner's dismissal, with no message.
                                switch (code) {
                                    case -1:
                                        ToastUtils.showToast(R.string.emoji_upload_fail_msg);
                                        break;
                                    case -2:
                                        ToastUtils.showToast(R.string.emoji_live_msg);
                                        break;
                                    case -3:
                                        ToastUtils.showToast(R.string.emoji_group_not_found_msg);
                                        break;
                                    case -4:
                                        ToastUtils.showToast(R.string.emoji_group_upload_full_msg);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                });

                // Sent on click, before the upload result is known.
                MtaService.sendChattingOPAddEmoji(mMyPin);
            }
        });
    }

    /**
     * Opens AddressBookActivity with the message serialized under the "message" key. The chosen
     * target comes back to the activity's onActivityResult with request code 1020.
     */
    public void addForwardItem(final Activity context, final ChatMenuController dialog, final TbChatMessages message) {
        dialog.addItem(StringUtils.string(context, R.string.dd_dialog_menu_forward_item), ITEM_TAG_FORWARD, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                Intent intent = AddressBookActivity.createIntent(context, 0, 11, mMyPin);
                Bundle bundle = new Bundle();
                bundle.putSerializable("message", message);
                intent.putExtras(bundle);
                context.startActivityForResult(intent, 1020);
                MtaService.sendChattingOPForward(mMyPin);
            }
        });
    }

    /**
     * Quoting is left to the item-selected listener. With no listener set, only the statistic is
     * sent.
     */
    public void addQuoteItem(final Activity context, final ChatMenuController dialog, final TbChatMessages message) {
        dialog.addItem(StringUtils.string(context, R.string.dd_dialog_menu_quote_item), ITEM_TAG_QUOTE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                if (mListener != null) {
                    mListener.onDialogItemSelected(ITEM_TAG_QUOTE, message);
                }
                MtaService.sendChattingOPQuote(mMyPin);
            }
        });
    }

    /**
     * Delete depends only on the shared group switch; the message and dialog are not consulted.
     */
    private boolean isDeleteSwitchOpen(Activity context, ChatMenuController dialog, TbChatMessages message) {
        return SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(context);
    }

    /**
     * Same preconditions and retry toast as revoke. Sends a group delete request built from msgid,
     * mid, the pin and gid.
     */
    private void delete(final TbChatMessages message) {
        if (!CommonUtil.isNetworkAvailable() ||
                WaiterManager.getInstance().getWaiter(mMyPin) == null ||
                WaiterManager.getInstance().getWaiter(mMyPin).getState().isOffLine()) {
            ToastUtils.showToast(R.string.tips_chat_revoke_failed_please_try);
            return;
        }
        show(mProgressDialog);
        dismissProgressDialogSafe(mProgressDialog);
        LogUtils.e("删除消息-meessage:" + message.toString());
        ServiceManager.getInstance().sendGroupMsgDeleteRequest(message.msgid
                , message.mid
                , mMyPin
                , 1
                , message.gid
                , message.msgid
                , message.gid
        );
    }


    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread with one,
     * here the UI thread. dismissDialog ignores a dialog that is already closed, so an earlier
     * close is harmless.
     */
    private void dismissProgressDialogSafe(final Dialog dialog) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog(dialog);
            }
        }, 5000);
    }

    /**
     * Result callbacks, called by the chat screen when the server answers a revoke or delete. Each
     * closes the shared spinner first.
     */
    public void revokeFailure() {
        dismissDialog(mProgressDialog);
        ToastUtils.showToast(R.string.tips_chat_revoke_failed);
        LogUtils.e("user pin :" + mMyPin);
    }

    /**
     * Stores revoked status "1" with the current time for the one-to-one message, then refreshes
     * its row. "1" is the value isRevoked tests for.
     */
    public void revokeSuccess(String msgId, Context context,AbsChattingMessageAdapter adapter) {
        dismissDialog(mProgressDialog);
        guideIfNeeded(context);
        ChatDbHelper.updateMsgRevokeStatus(mMyPin,msgId,"1",System.currentTimeMillis() );
        adapter.updateRevokeMessage(msgId);
    }

    /**
     * Group version: the same update goes through GroupMessageDbService instead of ChatDbHelper.
     */
    public void groupRevokeSuccess(String msgId, Context context,AbsChattingMessageAdapter adapter) {
        dismissDialog(mProgressDialog);
        guideIfNeeded(context);
        GroupMessageDbService.updateMsgRevokeStatus(mMyPin, msgId, "1", System.currentTimeMillis());
        adapter.updateRevokeMessage(msgId);
    }

    /**
     * Removes the group message from the local database, then drops it from the adapter.
     */
    public void groupMsgDelSuccess(String msgId, Context context,AbsChattingMessageAdapter adapter) {
        dismissDialog(mProgressDialog);
        GroupMessageDbService.deleteChatMessages(mMyPin,msgId);
        adapter.updateDeleteMessage(msgId);
    }

    public void deleteMsgFail() {
        dismissDialog(mProgressDialog);
        ToastUtils.showToast(R.string.dd_title_group_delete_fail);
    }

    /**
     * Shows the revoke guide once per pin. For example, with stored {"pins":["a"]} and mMyPin "b",
     * the list becomes ["a","b"] and is saved before the dialog shows, so the next success for "b"
     * returns early. Because the pin is saved first, a guide that fails to show still counts as
     * seen.
     */
    private void guideIfNeeded(final Context context) {
        try {
            String pinsStr =  AppPreference.getString(context,KEY_REVOKE_GUIDE);
            GuidePin pins;
            if (TextUtils.isEmpty(pinsStr)){
                pins = new GuidePin();
                pins.setPins(new ArrayList<String>());
            }else {
                Gson gson = new Gson();
                pins= gson.fromJson(pinsStr,GuidePin.class);
            }

            String pin = mMyPin;
            if (pins.getPins().contains(pin)){
                return;
            }else {
                pins.getPins().add(pin);

                Gson gson = new Gson();
                pinsStr = gson.toJson(pins);
                AppPreference.putString(context, KEY_REVOKE_GUIDE,pinsStr);
            }

            // Its single OK button only closes the dialog.
            Dialog dlg = DialogUtil.showDialogOnlyOk(context, StringUtils.string(context, R.string.dd_tips_text),
                    StringUtils.string(context, R.string.tips_chat_revoke_guide),
                    StringUtils.string(context, R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            show(dlg);
        } catch (Exception e) {
            // Any exception, such as malformed stored JSON, is logged and the guide is skipped.
            LogUtils.e(e.toString());
        }
    }


    /**
     * Parses the message time in the device's default time zone and computes the age in whole
     * seconds. For example, 120 s returns true and 121 s returns false. A future time gives a
     * negative age and returns true; an unparsable string returns false.
     */
    public static boolean checkRevokeTime(String msgDateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            Date date = format.parse(msgDateTime);

            final long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
            LogUtils.e("撤回时间间隔：" + diff);
            if (diff > REVOKE_LIMIT) {
                return false;
            } else {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * "1" is the revoked flag written by revokeSuccess and groupRevokeSuccess; null or any other
     * value returns false.
     */
    public static boolean isRevoked(String revoked) {
        return TextUtils.equals(revoked, "1");
    }

    /**
     * A dialog already showing is closed and shown again. Null is ignored, and exceptions are
     * logged.
     */
    public void show(Dialog dialog) {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * The offset defaults to {0, 0}. A pre-show callback must return at least two entries, x then
     * y; otherwise the exception is logged and nothing is shown.
     */
    public void show(ChatMenuController dialog, View view) {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int[] offset = new int[2];
                if (onChatMenuPreShowEvent != null) {
                    offset = onChatMenuPreShowEvent.onPreShow();
                }
                dialog.show(view, offset[0], offset[1]);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }


    /**
     * Ignores null or hidden menus and logs exceptions, so listeners can call it unconditionally.
     */
    public void dismiss(ChatMenuController dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Same tolerance for plain dialogs; used by the result callbacks and the delayed dismissal.
     */
    public void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public void setOnChatMenuPreShowEvent(OnChatMenuPreShowEvent onChatMenuPreShowEvent) {
        this.onChatMenuPreShowEvent = onChatMenuPreShowEvent;
    }

    /**
     * A full-screen dialog with no action bar and a transparent window background, so only the
     * progress layout is visible.
     */
    static class TransparentProgressDialog extends Dialog {
        public TransparentProgressDialog(Context context) {
            super(context, R.style.Theme_AppCompat_NoActionBar);

            getWindow().setBackgroundDrawableResource(R.color.transparent);

            setContentView(R.layout.transparent_progress_dialog);
        }
    }

    /**
     * viewId receives the item tag; only the quote item calls this.
     */
    public interface OnChatMenuItemSelectedListener {
        void onDialogItemSelected(int viewId, TbChatMessages msg);
    }

    public void setOnChatMenuItemSelectedListener(OnChatMenuItemSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the {x, y} offset passed to ChatMenuController.show.
     */
    public interface OnChatMenuPreShowEvent {
        int[] onPreShow();
    }

    /**
     * Gson model for the KEY_REVOKE_GUIDE preference. The field name pins is the JSON key.
     */
    private static class GuidePin{
        private List<String> pins;

        List<String> getPins() {
            return pins;
        }

        void setPins(List<String> pins) {
            this.pins = pins;
        }
    }
}
