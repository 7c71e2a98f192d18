/*
 * Builds a gateway request that fetches the team's phrase groups as a list of
 * DDMallShortCutsGroup. fillParams needs a waiter; without one it logs and puts nothing, not even
 * the language or client markers. parseData turns an empty body into an empty list and otherwise
 * parses the JSON array with the base request's Gson.
 */
package jd.dd.network.http.protocol;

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

/**
 * 获取团队常用语
 */
public class TGetAllTeamPhase extends ColorGatewayRequest {

    public List<DDMallShortCutsGroup> mData;

    public TGetAllTeamPhase(String pin) {
        super(pin);
        super.setSUCCESS_CODE(1);
    }

    @Override
    protected String getFunctionId() {
        return "queryVenderQR";
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
        Waiter waiter = getWaiter();
        // Returning early leaves params empty, while the other phrase requests still add the
        // language and client markers without a waiter.
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR:waiter is null");
            return;
        }
        params.put("venderId", waiter.getMallId());
        params.put("pin", waiter.getMyPin());
        params.put("appid", waiter.getClientAppId());
        params.put("aid", waiter.getAid());
        params.put("lang", AppConfig.getInst().mLang);
        params.put("reqsrc", "s_android");
        params.put("clientType", "android");
    }

    @Override
    protected void onFailure(int errorCode, String message) {

    }

    @Override
    protected void parseData(int code, String encodeData, String decodeData) {
        if (TextUtils.isEmpty(decodeData)) {
            // An empty list rather than null is stored, so an empty reply still gives callers a
            // list to iterate.
            mData = new ArrayList<>();
            return;
        }
        Type listType = new TypeToken<List<DDMallShortCutsGroup>>() {
        }.getType();
        mData = this.getGson().fromJson(decodeData, listType);
    }

}
