// Stand-in for the captcha SDK's CaptchaCallback: how a captcha ended.
package com.jd.verify;

import com.jd.verify.model.CaptchaResult;

public interface CaptchaCallback {

    void onClose();

    void onFail(int code);

    void onRetry();

    void onSuccess(CaptchaResult result);

    void onError(String message);
}
