// Stand-in for the captcha SDK's CaptchaVerifier: shows the challenge of a verification key (fetched from the sign-in
// stand-in server) in a dialog with an answer field; Verify gives the answer as the verify code, Cancel closes. The
// dialog is kept in the field the callers read by reflection ("c"); setShowDialog(true) shows it.
package com.jd.verify;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.verify.model.CaptchaResult;

import java.util.concurrent.Executors;

import jd.wjlogin_sdk.common.WJLoginHelper;

public class CaptchaVerifier {

    private static final CaptchaVerifier INSTANCE = new CaptchaVerifier();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The captcha dialog of the current challenge (read by name by callers). */
    private Dialog c;
    private String captchaUrl;
    private String language = "en";

    public static CaptchaVerifier getInstance() {
        return INSTANCE;
    }

    public void setCaptchaUrl(String url) {
        captchaUrl = url;
    }

    public void init(String verifyKey, Context context, String uuid, String account, CaptchaCallback callback) {
        build(verifyKey, context, callback);
    }

    public void initWithLanguage(String verifyKey, Context context, String uuid, CaptchaCallback callback,
                                 String account, String languageCode) {
        language = languageCode;
        build(verifyKey, context, callback);
    }

    public void setShowDialog(boolean show) {
        if (c != null) {
            if (show) {
                c.show();
            } else {
                c.dismiss();
            }
        }
    }

    private void build(final String verifyKey, Context context, final CaptchaCallback callback) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView question = new TextView(context);
        final EditText answer = new EditText(context);
        answer.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(question);
        layout.addView(answer);
        c = new AlertDialog.Builder(context)
                .setTitle("Verify")
                .setView(layout)
                .setPositiveButton("Verify", (d, w) -> callback.onSuccess(new CaptchaResult(answer.getText().toString())))
                .setNegativeButton("Cancel", (d, w) -> callback.onClose())
                .setCancelable(false)
                .create();
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                final String text = WJLoginHelper.fetchCaptchaChallenge(verifyKey);
                mainHandler.post(() -> question.setText(text));
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (c != null) {
                        c.dismiss();
                    }
                    callback.onError(String.valueOf(e.getMessage()));
                });
            }
        });
    }
}
