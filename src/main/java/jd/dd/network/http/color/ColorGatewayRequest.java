/*
 * Builds a signed gateway URL for one function call and parses the JSON envelope that comes back,
 * leaving the request-specific parts to subclasses. buildUrl puts the map from fillParams into the
 * query as URL-encoded JSON, next to getFunctionId and the configured app id. parse reads the
 * code, msg and body of the envelope into the public code field and mIsSucceed. On a code equal to
 * SUCCESS_CODE it hands parseData the body as JSON text; on any other code, or when parsing
 * throws, it calls onFailure. One Gson instance per request serves both directions and is offered
 * to subclasses through getGson.
 */
package jd.dd.network.http.color;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.weltetia.sdk.gatewaysign.GatewaySigner;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

public abstract class ColorGatewayRequest extends HttpTaskRunner {
    protected static String TAG = ColorGatewayRequest.class.getSimpleName();
    private static final int FAILURE_CODE_JSON_EXCEPTION = -1;
    /**
     * Expected business code, 0 unless setSUCCESS_CODE changes it; it must be set before parse
     * runs, because parse compares each response code against it.
     */
    private int SUCCESS_CODE = 0;
    private String mMyPin;
    /**
     * Last response code read by parse; it keeps its previous value (0 at first) when parse
     * returns early on empty input or throws before reading it.
     */
    public int code;
    private boolean mIsSucceed;
    private Gson mGson;

    protected ColorGatewayRequest(String myPin) {
        mMyPin = myPin;
        mGson = new Gson();
    }

    /** 修改成功时的code码
     * @param successCode 成功时的code码
     */
    public void setSUCCESS_CODE(int successCode) {
        this.SUCCESS_CODE = successCode;
    }

    /**
     * Returns null when no pin was given, so every subclass that builds parameters from the waiter
     * has to handle null.
     */
    protected Waiter getWaiter() {
        if (TextUtils.isEmpty(mMyPin)) {
            return null;
        }
        return WaiterManager.getInstance().getWaiter(mMyPin);
    }

    /** 填充参数，放入到HashMap中
     */
    protected abstract void fillParams(Map<String, Object> map);

    protected abstract String getFunctionId();

    protected abstract void onFailure(int errorCode, String errorMsg);

    /**
     * 解析具体的数据（解析body）
     */
    protected abstract void parseData(int code, String msg, String body);

    /**
     * Example: a map {pin=a} becomes {"pin":"a"}, is URL-encoded to %7B%22pin%22%3A%22a%22%7D and
     * goes in as the body parameter. If encoding throws, the raw JSON is used instead. The t
     * timestamp makes every built URL differ, and the signer gets the same encoded body string
     * that the URL carries.
     */
    @Override protected void buildUrl() {
        Map<String, Object> params = new HashMap<>();
        fillParams(params);
        String bodyJsonStr = getGson().toJson(params);
        try {
            bodyJsonStr = URLEncoder.encode(bodyJsonStr, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUrl = ConfigCenter.ColorGateway.HOST_COLOR()
                + "?functionId=" + getFunctionId()
                + "&appid=" + ConfigCenter.ColorGateway.APP_ID()
                + "&loginType=" + "4"
                + "&body=" + bodyJsonStr
                + "&t=" + System.currentTimeMillis();
        // sign the url with the gateway secret key
        mUrl = GatewaySigner.sign(mUrl, bodyJsonStr, ConfigCenter.ColorGateway.SECRET_KEY());
    }

    /**
     * Empty input returns without calling either hook and leaves mIsSucceed as it was. Whitespace,
     * malformed JSON and exceptions thrown inside parseData or onFailure all end in the catch,
     * which reports code -1. In the parseData case mIsSucceed has already been set to true, and
     * onFailure then runs after parseData.
     */
    @Override public void parse(String strData) {
        if (TextUtils.isEmpty(strData)) {
            return;
        }

        String msg;
        Object body;

        try {
            ColorResponsePojo response = getGson().fromJson(strData, ColorResponsePojo.class);
            code = response.getCode();
            msg = response.getMsg();
            body = response.getBody();

            if (SUCCESS_CODE != code) {
                mIsSucceed = false;
                onFailure(code, msg);
                return;
            }

            mIsSucceed = true;
            // The body was read as a plain Object, so Gson built generic maps and lists; turning
            // it back into JSON lets the subclass parse it into its own typed model, and a missing
            // body arrives as an empty string.
            String bodyJson = body != null ? getGson().toJson(body) : "";
            parseData(code, msg, bodyJson);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(FAILURE_CODE_JSON_EXCEPTION, "json解析失败");
        }
    }

    public boolean isSucceed() {
        return mIsSucceed;
    }

    protected void setSucceed(boolean isSucceed) {
        this.mIsSucceed = isSucceed;
    }

    protected Gson getGson() {
        return mGson;
    }

    /**
     * Reports only whether the inherited mOpCode is 0, separate from isSucceed, which reflects the
     * business code of the envelope.
     */
    public boolean netResponseSuccess() {
        return mOpCode == 0;
    }

    /**
     * Envelope shape shared by all gateway responses; body is typed Object so any JSON value can
     * be held until it is turned back into text.
     */
    private static class ColorResponsePojo implements Serializable {

        @com.google.gson.annotations.Expose
        @SerializedName(value = "body")
        private Object body;
        @com.google.gson.annotations.Expose
        @SerializedName(value = "code")
        private int code;
        @com.google.gson.annotations.Expose
        @SerializedName(value = "msg")
        private String msg;

        public Object getBody() {
            return body;
        }

        public void setBody(Object body) {
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
