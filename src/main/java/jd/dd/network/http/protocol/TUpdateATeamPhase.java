/*
 * Builds the gateway request that changes one team quick reply. setParams stores the reply's id,
 * text, quick code and image urls. fillParams adds the waiter's and client's fields and wraps the
 * reply in a one-entry replyList. parseData reads the answer into mData. fillParams reads whatever
 * setParams last stored; without that call the id is 0 and the three texts are null.
 */
package jd.dd.network.http.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepUpdateAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;

/**
 * 修改一条团队常用语
 */
public class TUpdateATeamPhase extends ColorGatewayRequest {
    public IepUpdateAPhase mData;
    private int phaseid;
    private String content;
    private String quickCode;
    private String imagesURL;

    public TUpdateATeamPhase(String pin) {
        super(pin);
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "updateVenderQR";
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
        Waiter waiter = getWaiter();
        // With no waiter, the vender, pin, app id and aid keys are left out; only the language,
        // client fields and reply list are sent.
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
        // The reply's id goes under the key id. The list always holds just this one entry, so one
        // request changes one reply.
        entry.put("id", phaseid);
        entry.put("content", content);
        entry.put("quickCode", quickCode);
        entry.put("imagesURL", imagesURL);
        List<Object> replyList = new ArrayList<>();
        replyList.add(entry);
        params.put("replyList", replyList);
    }

    @Override
    protected void onFailure(int errorCode, String message) {
    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        // Parsed with the shared Gson instance; the reply's id lands in phaseid whether the answer
        // names it phaseid or id.
        mData = BaseGson.instance().gson().fromJson(decodeData, IepUpdateAPhase.class);
    }

    public void setParams(int phaseid, String content, String quickCode, String imagesURL) {
        this.phaseid = phaseid;
        this.content = content;
        this.quickCode = quickCode;
        this.imagesURL = imagesURL;
    }
}
