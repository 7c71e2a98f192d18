/*
 * Builds a POST gateway request that deletes one team phrase by its reply id. fillParams sends the
 * waiter's account fields, language and client markers, and wraps the id in a one-entry replyList
 * array under the key id. The reply is not parsed, and no result field is kept.
 */
package jd.dd.network.http.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

/**
 * 删除一条团队常用语
 */
public class TDeleteATeamPhase extends ColorGatewayRequest {

    private int replyId;

    public TDeleteATeamPhase(String pin) {
        super(pin);
        // Sets POST as the HTTP method on the base request; the other phrase requests here do not
        // touch mMethod.
        mMethod = "POST";
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "deleteVenderQR";
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
        Waiter waiter = getWaiter();
        if (waiter != null) {
            params.put("venderId", waiter.getMallId());
            params.put("pin", waiter.getMyPin());
            params.put("appid", waiter.getClientAppId());
            params.put("aid", waiter.getAid());
        }
        params.put("lang", AppConfig.getInst().mLang);
        params.put("reqsrc", "s_android");
        params.put("clientType", "android");

        Map<String, Object> entry = new HashMap<>();
        entry.put("id", replyId);
        List<Object> replyList = new ArrayList<>();
        replyList.add(entry);
        params.put("replyList", replyList);
    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    /**
     * Only a single id can be stored, so each request deletes one phrase.
     */
    public void setParams(int replyId) {
        this.replyId = replyId;
    }
}
