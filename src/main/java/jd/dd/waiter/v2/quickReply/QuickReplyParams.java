/*
 * Carries the logged-in account's pin and app id, the group id and the current chat partner's
 * identifiers that quick-reply screens need, plus a mode and a settings flag. It is Serializable,
 * so it can travel as one object. wrapper builds a new instance from the identity fields of an
 * existing one and sets mode and isSetting on the copy, leaving the source unchanged.
 */
package jd.dd.waiter.v2.quickReply;

import java.io.Serializable;

import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

public class QuickReplyParams implements Serializable {

    public String myPin;// 登录用户的Account pin
    public String myAppId;// 登录用户的Account appId

    public String gid; // groupID

    public String chattingPin;
    public String chattingAppId;
    public String chattingAppPin;
    public int mode;
    public boolean isSetting;

    public QuickReplyParams() {
    }

    public QuickReplyParams(ChattingUserInfo chattingUserInfo) {
        fillByChattingUserInfo(chattingUserInfo);
    }

    public void fillByChattingUserInfo(ChattingUserInfo info) {
        // A null info leaves every field at its default.
        if (info == null) return;

        myPin = info.getmMyPin();
        Waiter w = WaiterManager.getInstance().getWaiter(myPin);
        // myAppId stays null when WaiterManager knows no waiter for this pin.
        if (w != null) {
            myAppId = w.getClientAppId();
        }

        gid = info.getGroup();

        chattingPin = info.getmCurrentChattingUID();
        chattingAppId = info.getmCurrentChattingApp();
        chattingAppPin = info.getmAppPin();
    }

    private void fillBase(QuickReplyParams params) {
        myPin = params.myPin;
        myAppId = params.myAppId;

        gid = params.gid;

        chattingPin = params.chattingPin;
        chattingAppId = params.chattingAppId;
        chattingAppPin = params.chattingAppPin;
    }

    public static QuickReplyParams wrapper(QuickReplyParams params, int mode, boolean isSetting) {
        QuickReplyParams newParams = new QuickReplyParams();
        // The identity fields are copied from params, so params must be non-null.
        newParams.fillBase(params);

        newParams.mode = mode;
        newParams.isSetting = isSetting;

        return newParams;
    }
}
