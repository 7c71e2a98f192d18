/*
 * Fetches a seller's team quick-reply groups through gateway function queryVenderQR, sending the
 * waiter's mall id, pin and app language. After a successful parse, getData returns the resulting
 * list of DDMallShortCutsGroup; after a failure it keeps its earlier value, null if nothing
 * succeeded before.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.color.ColorGatewayRequest;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class TeamQuickReplyRequest extends ColorGatewayRequest {

    private List<DDMallShortCutsGroup> mData;

    public TeamQuickReplyRequest(String myPin) {
        super(myPin);
        // TAG is a static field of the base class, so this assignment changes the tag for every
        // ColorGatewayRequest instance, not just this one.
        TAG = TeamQuickReplyRequest.class.getSimpleName();
    }

    @Override
    protected void fillParams(Map<String, Object> map) {
        // With no waiter the map stays empty, yet the URL is still built, with {} as its body.
        final Waiter waiter = getWaiter();
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR:waiter is null");
            return;
        }
        map.put("venderId", waiter.getMallId());
        map.put("pin", waiter.getMyPin());
        map.put("lang", AppConfig.getInst().mLang);
    }

    /**
     * Failures are ignored here, so callers must check isSucceed or a null getData to detect them.
     */
    @Override
    protected void onFailure(int errorCode, String errorMsg) {

    }

    @Override
    protected void parseData(int code, String msg, String body) {

        // An empty body gives an empty list rather than null, so callers can tell a successful
        // empty reply from a failure.
        if(TextUtils.isEmpty(body)){
            this.mData = new ArrayList<>();
            return;
        }

        Type dataType = new TypeToken<List<DDMallShortCutsGroup>>() {
        }.getType();
        mData = this.getGson().fromJson(body, dataType);
    }

    public List<DDMallShortCutsGroup> getData() {
        return mData;
    }

    /** 获取 functionID
     * @return functionID
     */
    @Override
    protected String getFunctionId() {
        return "queryVenderQR";
    }
}
