/*
 * Builds a styled alert-like dialog through a fluent Builder. Setter calls only record the title,
 * message, colour, line limit and button texts with their DialogInterface listeners, and no view
 * is touched until create() runs. create() inflates one layout and sizes the window to four fifths
 * of the screen width. It then shows, hides or wires the title, message and two buttons from the
 * recorded fields, where an empty text hides the matching view. show() calls create() and queues
 * the actual display on the Activity's UI thread, so the Builder's Context must be an Activity for
 * show(), while create() only needs the inflater and window services.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import dd.ddui.R;

public class CustomDialog extends Dialog {

    protected CustomDialog(Context context) {
        super(context);
    }

    protected CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CustomDialog(Context context, boolean cancelable,
                           OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Fluent builder: each setter returns this so calls chain, and a later call overwrites the
     * earlier value for the same field.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        /**
         * ARGB colour for the message text; 0 counts as unset and leaves the layout's own colour
         * in place, so a colour whose int value is 0 cannot be chosen.
         */
        private int messageColor;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Holds the view inflated by the latest create() call; each create() replaces it with a
         * fresh inflation.
         */
        private View layout;
        /**
         * Line count for the message view; 0 keeps the layout's own line handling, and any other
         * value fixes the line count and ends overflow with an ellipsis.
         */
        private int setTextlines=0;
        /**
         * When false, the title view is hidden even if a title text has been set.
         */
        private boolean showTitle = true;

        private OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         * 
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * Set the Dialog linesText
         *
         * @param lines
         * @return
         */
        public Builder setMessageLines(int lines) {
            this.setTextlines=lines;
            return this;
        }
        /**
         * Set the Dialog message from resource
         * 
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The resource is resolved at once through the Builder's context; toString drops any
            // styling spans carried by the resource text.
            this.message = context.getText(message).toString();
            return this;
        }

        /**
         * Set the Dialog title from String
         * 
         * @param title
         * @return
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog title from resource
         * 
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = context.getText(title).toString();
            return this;
        }

        /**
         * Set the Dialog message text color
         * 
         * @param color
         * @return
         */
        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         * 
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            // The text is resolved when this is called, not at create(); a null listener leaves
            // the confirm button without a click handler.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         * 
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Passing null or "" as text hides the cancel button in create(); a null listener still
         * gives a visible button that only dismisses the dialog.
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText=negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setTitleShow(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        /**
         * Builds the dialog without showing it. Each call makes a new dialog and a new layout from
         * the current field values, so one Builder can produce several dialogs.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.CustomProgressDialog);
            // Inflated with no parent, so the root's own layout attributes are not applied; the
            // params passed to addContentView below decide its size.
            layout = inflater.inflate(R.layout.layout_dialog, null);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // Example: on a 1080-pixel-wide display, screenW becomes 1080 * 4 / 5 = 864 pixels,
            // which is then forced as the window width.
            int width = dm.widthPixels;
            int screenW=  (width * 4)/5;
            int height = dm.heightPixels;
            int screenH= (height * 3)/11;
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置窗口宽度
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Only the width is overridden; the height stays as the window attributes already had
            // it.
            lp.width = screenW;
            dialog.getWindow().setAttributes(lp);
            if (!showTitle) {
                layout.findViewById(R.id.layout_dialog_titleTxt).setVisibility(View.GONE);
            }
            // This check is independent of showTitle, so a hidden title still receives its text.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.layout_dialog_titleTxt)).setText(title);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView textView = ((TextView) layout.findViewById(R.id.layout_dialog_content));
                // Example: setMessageLines(2) shows exactly two lines and ends a longer message
                // with an ellipsis. The line limit and the colour only apply when a non-empty
                // message is set.
                if (setTextlines!=0){
                    textView.setLines(setTextlines);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                textView.setText(message);
                if (this.messageColor != 0) {
                    textView.setTextColor(this.messageColor);
                }

            }

            // set the confirm button
            if (TextUtils.isEmpty(positiveButtonText)) {
                // An empty or null positive text hides the confirm button, and no listener is
                // wired to it.
                layout.findViewById(R.id.layout_dialog_ok).setVisibility(View.GONE);
            } else {
                // setAllCaps is wrapped so any exception it throws is swallowed and the text and
                // background below are still applied.
                try {
                    ((Button) layout.findViewById(R.id.layout_dialog_ok)).setAllCaps(false);
                } catch (Exception e) {
                }
                ((Button) layout.findViewById(R.id.layout_dialog_ok)).setText(positiveButtonText);
                ((Button) layout.findViewById(R.id.layout_dialog_ok)).setBackgroundResource(R.drawable.dd_dialog_right_bg_selector);
                // Without a listener, no click handler is attached here, so tapping the confirm
                // button does not dismiss the dialog.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.layout_dialog_ok))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The caller's listener runs before dismiss and receives the
                                    // dialog and BUTTON_POSITIVE, so one listener can tell which
                                    // button fired.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    dialog.dismiss();
                                }
                            });
                }
            }
            // set the cancel button
            if (TextUtils.isEmpty(negativeButtonText)) {
                layout.findViewById(R.id.layout_dialog_cancle).setVisibility(View.GONE);
            } else {
                ((Button) layout.findViewById(R.id.layout_dialog_cancle))
                        .setText(negativeButtonText);
                // Unlike the confirm button, a visible cancel button always dismisses: with a
                // listener it first reports BUTTON_NEGATIVE, and without one it only dismisses.
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.layout_dialog_cancle))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    dialog.dismiss();

                                }
                            });
                } else {
                    ((Button) layout.findViewById(R.id.layout_dialog_cancle))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Returns the dialog at once. runOnUiThread runs the display immediately on the UI thread
         * and posts it from any other thread, so the dialog may not be showing yet when this
         * returns.
         */
        public CustomDialog show() {
            final CustomDialog dialog = create();

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (context == null) {
                        return;
                    }
                    // Skips showing when the Activity is already finishing, so no dialog is
                    // attached to a window that is going away.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        return;
                    }
                    dialog.show();
                }
            });
            return dialog;
        }

    }

}
