/*
 * Builds CommonDialog instances from two fixed layouts that can be shown at once, checking the
 * arguments first and wiring the dialog's public view fields itself. Each method creates the
 * dialog through CommonDialog.create so the custom theme applies, then sets the content view and
 * looks up the message and button views by id. It stores those views in the dialog and binds each
 * button to cancel. Callers get a dialog that closes on any button press and can replace that with
 * setPositiveListener or setNegativeListener before show. A shared InputFilter also rejects
 * whitespace.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jd.lib.un.basewidget.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogFactory2 {

    private static DialogFactory2 instance;

    /**
     * Created lazily under the class lock; the object has no instance fields, so the single
     * instance only serves as an access point.
     */
    public static synchronized DialogFactory2 getInstance() {
        if (instance == null)
            instance = new DialogFactory2();
        return instance;
    }

    // --------------  屏蔽所有空白输入  --------------
    public static final InputFilter whitespaceFilter = new InputFilter() {
        Pattern whitespacePattern = Pattern.compile("\\s", Pattern.UNICODE_CASE
                | Pattern.CASE_INSENSITIVE);

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = whitespacePattern.matcher(source);
            // Returning "" drops the whole inserted chunk and null accepts it unchanged, so
            // pasting "ab c" inserts nothing rather than "abc"; deletions pass an empty source and
            // are never blocked.
            return matcher.find() ? "" : null;
        }
    };

    /*-------------------------------------*/
    /* ------ dialog_common_style_1 样式的 Dialog --------- */
    /*-------------------------------------*/

    /**
     * 此样式的Dialog, 直接调用show()即可将C_Dialog显示
     */
    public CommonDialog createSingleButtonDialog(Context context, CharSequence message,
                                                        String buttonText)
            throws IllegalArgumentException {
        // Context, message and button text are all required; null or empty input throws
        // IllegalArgumentException before any dialog is built.
        if (context == null)
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        if (TextUtils.isEmpty(message))
            throw new IllegalArgumentException("the param message can not be empty in this dialog style");
        if (TextUtils.isEmpty(buttonText))
            throw new IllegalArgumentException("the param buttonText can not be empty in this dialog style");

        CommonDialog dialog = CommonDialog.create(context);
        dialog.setContentView(R.layout.jd_common_dialog_style_1);
        dialog.messageView = (TextView) dialog.findViewById(R.id.jd_dialog_message);
        // Alignment and bold follow the line count: a one-line message is centered and bold, and a
        // longer one is left-aligned.
        dialog.setMessage(message, true, true);
        dialog.positiveButton = (Button) dialog.findViewById(R.id.jd_dialog_pos_button);
        dialog.positiveButton.setText(buttonText);
        // Pressing the button cancels the dialog until the caller replaces that handler via
        // setPositiveListener.
        dialog.bindCancelClick(dialog.positiveButton);
        return dialog;
    }


    /*-------------------------------------*/
    /* ------ dialog_common_style_2 样式的 Dialog --------- */
    /*-------------------------------------*/

    /**
     * 此样式的Dialog, 直接调用show()即可将C_Dialog显示
     */
    public CommonDialog createDoubleButtonDialog(Context context, CharSequence message,
                                                        String leftButtonText, String rightButtonText)
            throws IllegalArgumentException {
        if (context == null)
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        if (TextUtils.isEmpty(message))
            throw new IllegalArgumentException("the param message can not be empty in this dialog style");
        if (TextUtils.isEmpty(leftButtonText))
            throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
        if (TextUtils.isEmpty(rightButtonText))
            throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");

        CommonDialog dialog = CommonDialog.create(context);
        dialog.setContentView(R.layout.jd_common_dialog_style_2);
        dialog.messageView = (TextView) dialog.findViewById(R.id.jd_dialog_message);
        dialog.setMessage(message, true, true);
        dialog.positiveButton = (Button) dialog.findViewById(R.id.jd_dialog_pos_button);
        // leftButtonText goes on the positive button and rightButtonText on the negative one, and
        // both start out bound to cancel.
        dialog.positiveButton.setText(leftButtonText);
        dialog.bindCancelClick(dialog.positiveButton);
        dialog.negativeButton = (Button) dialog.findViewById(R.id.jd_dialog_neg_button);
        dialog.negativeButton.setText(rightButtonText);
        dialog.bindCancelClick(dialog.negativeButton);
        return dialog;
    }
}
