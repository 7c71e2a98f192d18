/*
 * Builds a gateway request that adds one team phrase and keeps the first created entry from the
 * reply. setParams stores the content, quick code, image URLs and group id. fillParams wraps them
 * in a single map inside the replyList array, so the request carries exactly one entry. parseData
 * reads the decoded reply as a list and keeps only its first element.
 */
package jd.dd.network.http.protocol;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 新增一条团队常用语
 */
public class TAddATeamPhase extends ColorGatewayRequest {

    public IepAddAPhase mData;
    private String content;
    private int groupId;
    private String quickCode;
    private String imagesURL;

    public TAddATeamPhase(String pin) {
        super(pin);
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "addVenderQR";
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

        // The key here is groupId, while the personal phrase request sends groupid.
        Map<String, Object> entry = new HashMap<>();
        entry.put("content", content);
        entry.put("imagesURL", imagesURL);
        entry.put("groupId", groupId);
        entry.put("quickCode", quickCode);

        List<Object> replyList = new ArrayList<>();
        replyList.add(entry);
        params.put("replyList", replyList);
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        try {
            // The anonymous TypeToken subclass keeps the generic List<IepAddAPhase> type at
            // runtime, so Gson can build typed elements.
            Type listType = new TypeToken<List<IepAddAPhase>>() {
            }.getType();
            List<IepAddAPhase> list = BaseGson.instance().gson().fromJson(decodeData, listType);
            // A null or empty list leaves mData unchanged, which is null on a fresh request; a
            // reply of two items keeps only index 0.
            if (!CollectionUtils.isListEmpty(list)) {
                mData = list.get(0);
            }
        } catch (Exception e) {
            // Parse errors are logged and not rethrown, so a malformed reply leaves mData as it
            // was instead of throwing.
            LogUtils.e(TAG, e.toString());
        }
    }

    public void setParams(String content, String quickCode, String imagesURL, int groupId) {
        this.content = content;
        this.quickCode = quickCode;
        this.imagesURL = imagesURL;
        this.groupId = groupId;
    }
}
