/*
 * Builds and shows the app's alert, confirmation, copy, edit and progress dialogs from a Context,
 * and wires the caller's listeners to the dialog buttons. Most CustomDialog helpers first check
 * whether the Context is a finishing Activity and return null in that case, so callers must handle
 * a null result. The CustomDialog methods chain builder setters and end in show(). The BaseDialog
 * methods wrap each caller listener in one that dismisses the dialog before forwarding the click,
 * so callers never dismiss it themselves.
 */
package jd.dd.waiter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.waiter.ui.widget.dialog.BaseDialog;
import jd.dd.waiter.ui.widget.dialog.CopyDialog;
import jd.dd.waiter.ui.widget.dialog.CustomDialog;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;

/**
 * Factory helpers for the app's dialogs. The show* methods display the dialog before returning it.
 * createRequestDialog and the BaseDialog edit builder return it unshown, so the caller must call
 * show().
 */
public class DialogUtil {

  /**
   * Returns null for a finishing Activity. Otherwise it returns a dialog in the progress style
   * whose layout supplies the loading label, and the caller must null-check the result before
   * calling show().
   */
  public static Dialog createRequestDialog(Context context, String message) {
    if ((context instanceof Activity) && (((Activity) context).isFinishing())) {
      return null;
    }
    Dialog customProgressDialog = new Dialog(context, R.style.CustomProgressDialog);
    customProgressDialog.setCanceledOnTouchOutside(false);
    customProgressDialog.setContentView(R.layout.dialog_custom_load);
    TextView loadingTv = (TextView) customProgressDialog.findViewById(R.id.dialog_loading_tv);
    // A null or empty message sets the label to GONE, so it takes no space in the layout instead
    // of showing blank text.
    if (!TextUtils.isEmpty(message)) {
      loadingTv.setText(message);
    } else {
      loadingTv.setVisibility(View.GONE);
    }
    return customProgressDialog;
  }

  /**
   * 提示对话框只有确定按钮
   */
  public static Dialog showDialogOnlyOk(Context context, String message,
      DialogInterface.OnClickListener l) {
    // Delegates with the platform's OK string as the button label; the next overload then supplies
    // a null title.
    return showDialogOnlyOk(context, message, context.getString(android.R.string.ok), l);
  }

  /**
   * 提示对话框只有确定按钮
   */
  public static Dialog showDialogOnlyOk(Context context, String title, String message,
      String btn, DialogInterface.OnClickListener l) {
    // Adding a dialog window to an Activity that is already finishing can fail, so null is
    // returned instead; every method guarded this way can return null.
    if ((context instanceof Activity) && (((Activity) context).isFinishing())) {
      return null;
    }

    // The title may be null, as the three-argument overload passes it, and is resolved by
    // DDApp.stringWithDefault against R.string.title_notify.
    String messageTitle = DDApp.stringWithDefault(title, R.string.title_notify);
    CustomDialog dialog = (new CustomDialog.Builder(context)).setTitle(messageTitle)
        .setMessage(message).setPositiveButton(btn, l).show();
    return dialog;
  }

  /**
   * 提示对话框只有确定按钮
   */
  public static Dialog showDialogOnlyOk(Context context, String message, String btn,
      DialogInterface.OnClickListener listener) {
    return showDialogOnlyOk(context, null, message, btn, listener);
  }

  /**
   * 提示对话框，取消和确定按钮
   */
  public static Dialog showDialogWithOkCancel(Context context, String message,
      DialogInterface.OnClickListener oKListener) {
    if ((context instanceof Activity) && (((Activity) context).isFinishing())) {
      return null;
    }
    // The title comes from a fixed resource, and Cancel gets a null listener, so only OK reports
    // back to the caller.
    CustomDialog dialog = (new CustomDialog.Builder(context))
        .setTitle(StringUtils.string(context, R.string.DialogUtil_message_hint))
        .setMessage(message)
        .setPositiveButton(context.getString(android.R.string.ok), oKListener)
        .setNegativeButton(context.getString(android.R.string.cancel), null).show();
    return dialog;
  }

  /**
   * 提示对话框，取消和确定按钮
   */
  public static Dialog showDialogWithOkCancel(Context context, String title, String message,
      DialogInterface.OnClickListener oKListener) {
    if ((context instanceof Activity) && (((Activity) context).isFinishing())) {
      return null;
    }

    // With an empty title the title row is hidden and a newline is prepended to the message: a
    // title of "" with the message "Delete?" gives "\nDelete?". This overload uses the app's own
    // OK/Cancel strings and a black message colour, unlike the first overload.
    CustomDialog dialog = (new CustomDialog.Builder(context))
        .setTitle(title)
        .setTitleShow(!TextUtils.isEmpty(title))
        .setMessage(TextUtils.isEmpty(title) ? "\n" + message : message)
        .setMessageColor(context.getResources().getColor(R.color.black))
        .setPositiveButton(context.getString(R.string.dd_dialog_ok), oKListener)
        .setNegativeButton(context.getString(R.string.dd_dialog_cancel), null).show();
    return dialog;
  }

  /**
   * 提示对话框，取消和确定按钮
   */
  public static Dialog showDialogWithOkCancel(Context context, String message,
      DialogInterface.OnClickListener oKListener, String ProgOnLabel,
      DialogInterface.OnClickListener cancelListener, String cancleLabel) {
    if ((context instanceof Activity) && (((Activity) context).isFinishing())) {
      return null;
    }
    // Both button labels and both listeners come from the caller; the title is the same fixed hint
    // resource as in the first overload.
    CustomDialog dialog = (new CustomDialog.Builder(context))
        .setTitle(StringUtils.string(context, R.string.DialogUtil_message_hint))
        .setMessage(message).setPositiveButton(ProgOnLabel, oKListener)
        .setNegativeButton(cancleLabel, cancelListener).show();
    return dialog;
  }

  /**
   * 复制对话框
   */
  public static EditDialog showCopyDialog(final Context context, String title, String message,
      String hint) {
    // There is no finishing-Activity check here, so this method never returns null.
    final CopyDialog mEditDialog = new CopyDialog(context);
    // Commit passes the committed text to StringUtils.copyContent; the cancel callback adds no
    // behaviour of its own.
    mEditDialog.setOnClickListener(new DialogClickListener() {
      @Override
      public void onCommitClick(String str) {
        StringUtils.copyContent(context, str);
      }

      @Override
      public void onCancleClick() {
      }
    });
    // The hint is applied only when it is non-empty, which keeps CopyDialog's own default
    // otherwise.
    if (!TextUtils.isEmpty(hint)) {
      mEditDialog.setEditHint(hint);
    }
    mEditDialog.setMessage(message);
    // An empty title falls back to R.string.copy. The edit limit is fixed at 500, in whatever unit
    // CopyDialog counts.
    mEditDialog.setTitleText(TextUtils.isEmpty(title) ? StringUtils.string(context, R.string.copy) : title);
    mEditDialog.setEditMaxCount(500);
    mEditDialog.show();
    return mEditDialog;
  }

  /**
   * 编辑对话窗
   *
   * @param maxCount 输入框最大长度
   */
  public static EditDialog showEditDialog(final Context context, String title, String hint,
      DialogClickListener listener, int maxCount) {
    // The hint parameter becomes the dialog message, while the edit field's hint is always the
    // fixed remark resource. An empty title or hint leaves EditDialog's defaults in place, and
    // maxCount goes to setMaxCount unchecked.
    EditDialog mEditDialog = new EditDialog(context, R.style.CustomInputDialog);
    if (!TextUtils.isEmpty(title)) {
      mEditDialog.setTitleText(title);
    }
    mEditDialog.setEditHint(StringUtils.string(context, R.string.dialog_content_remark));
    mEditDialog.setMaxCount(maxCount);
    if (!TextUtils.isEmpty(hint)) {
      mEditDialog.setMessage(hint);
    }
    mEditDialog.setOnClickListener(listener);
    mEditDialog.show();
    return mEditDialog;
  }

  /**
   * isCancel goes straight to setCancel, and a null title keeps BaseDialog's default title. The
   * hint serves both as the message and as the edit field hint, with oldContent as the prefilled
   * text. textChangeListener receives edits as they are typed.
   */
  public static BaseDialog showEditDialog(Activity activity, boolean isCancel,
      String title, String hint, final String oldContent, String buttonPresh, String buttonCancle,
      final BaseDialog.OnEditTypePositiveClickListener confirmListener,
      final View.OnClickListener cancelListener,
      final BaseDialog.TextChangeListener textChangeListener) {

    final BaseDialog dialog = new BaseDialog(activity);
    dialog.setCancel(isCancel);
    dialog.setSingleButton(false);
    if (null != title) {
      dialog.setTitle(title);
    }
    dialog.setTextWatcher(textChangeListener);
    dialog.setMessage(hint);
    dialog.setEditText(hint, oldContent);
    // Dismisses first and then forwards the entered text, so the confirm callback always runs
    // after the dialog has closed; a null confirmListener makes the button a plain close.
    dialog.setEditPositiveButton(buttonPresh, new BaseDialog.OnEditTypePositiveClickListener() {
          @Override
          public void onClick(String content) {
            dialog.dismiss();
            if (confirmListener != null) {
              confirmListener.onClick(content);
            }
          }
        });

    // The same dismiss-then-forward order applies to cancel, and the clicked View is passed
    // through.
    dialog.setNegativeBtn(buttonCancle, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (cancelListener != null) {
          cancelListener.onClick(v);
        }
      }
    });
    return dialog;
  }

  /**
   * Same button wiring as the edit variant, but the percent argument is a plain message and there
   * is no edit field. Unlike that variant, it calls show() itself, and like it, it does no
   * finishing-Activity check.
   */
  public static BaseDialog showDialog(Context activity, boolean isCancel,
      String title, String percent, String buttonPresh, String buttonCancle,
      final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {

    final BaseDialog dialog = new BaseDialog(activity);
    dialog.setCancel(isCancel);
    dialog.setSingleButton(false);
    if (null != title) {
      dialog.setTitle(title);
    }
    dialog.setMessage(percent);
    // The dismiss runs before the caller's listener, and a null confirmListener leaves the button
    // as a plain close.
    dialog.setPositiveBtn(buttonPresh, new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            dialog.dismiss();
            if (confirmListener != null) {
              confirmListener.onClick(v);
            }
          }
        });

    dialog.setNegativeBtn(buttonCancle, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (cancelListener != null) {
          cancelListener.onClick(v);
        }
      }
    });
    dialog.show();
    return dialog;
  }
}
