// Stand-in for the captcha SDK's CaptchaResult: the code the user gave for a challenge.
package com.jd.verify.model;

public class CaptchaResult {

    private final String verifyCode;

    public CaptchaResult(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
