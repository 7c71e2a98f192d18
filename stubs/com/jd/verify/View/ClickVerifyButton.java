// Stand-in for the captcha SDK's ClickVerifyButton: a button the user clicks to prove they are a person; verify() is
// the click-verify step (it marks the button verified).
package com.jd.verify.View;

import android.content.Context;
import android.widget.Button;

public class ClickVerifyButton extends Button {

    private boolean verified;

    public ClickVerifyButton(Context context) {
        super(context);
        setText("Click to verify");
    }

    public void verify() {
        if (verified) {
            return;
        }
        verified = true;
        setText("Verified");
        setEnabled(false);
    }

    public boolean isVerified() {
        return verified;
    }
}
