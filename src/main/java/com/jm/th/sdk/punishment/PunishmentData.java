package com.jm.th.sdk.punishment;

/**
 * The answer of a permission (punishment) check: whether the action is allowed (code) and the
 * dialog texts to show when it is not.
 */
public class PunishmentData {
    public boolean code;
    public String title;
    public String message;
    public String confirm;

    public boolean isCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getConfirm() {
        return confirm;
    }
}
