/*
 * Builds and signs gateway requests, and parses gateway replies, for one HTTP call. getReq runs
 * buidReqParams, which collects fixed keys in makeParams, including the business JSON from
 * createRequestParams in encoded form. It then adds a signature computed from those entries with
 * secret. Subclasses supply getMethod, createRequestParams and parseResult. parseResponse reads
 * the reply into respCode, success, gw_code and r_zh_desc, which stay on the object until the next
 * parse.
 */
package com.meltatix.protocol.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.util.ByteCodec;
import com.jd.jm.util.LogUtil;
import com.jd.jm.util.Md5Util;
import com.meltatix.protocol.BaseRequest;
import com.meltatix.protocol.util.ApiCodes;
import com.meltatix.utils.AppUtils2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 网关 HTTP 请求基类
 */
public abstract class HttpRequest extends BaseRequest<Map<String, String>, HttpParamProvider, HttpRequestCallback> {

    /**
     * app验签APP_KEY
     */
    protected static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * app验签APP_SECRET
     */
    protected static final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * 签名
     */
    public String appKey, secret;
    /**
     * token
     */
    protected String token;

    //公共返回码
    public String respCode;
    public String gw_code;
    public String r_zh_desc;
    public boolean success = false;
    //返回结果的类型，有些不是JSONObject可能是数组.
    public String respType;

    /**
     * The no-argument and cmd constructors leave token, appKey and secret null; call setVerifyInfo
     * before getReq, otherwise the access_token and app_key entries are null.
     */
    public HttpRequest() {
    }

    public HttpRequest(int cmd) {
        super.cmd = cmd;
    }

    public HttpRequest(String token) {
        this(token, APP_KEY, APP_SECRET);
    }

    /**
     * 设置客戶端鉴权参数
     *
     * @param token
     * @param appKey
     * @param secret
     */
    public void setVerifyInfo(String token, String appKey, String secret) {
        this.token = token;
        this.appKey = appKey;
        this.secret = secret;
    }

    public HttpRequest(String token, String appKey, String secret) {
        this.appKey = appKey;
        this.secret = secret;
        this.token = token;
    }

    /**
     * 获取上传文件的路径
     */
    public String getUploadFilePath() {
        return null;
    }

    /**
     * 上传到服务的名称
     */
    public String getUploadName() {
        return null;
    }

    public byte[] getData() {
        return null;
    }

    /**
     * 获取请求地址
     */
    public String getUrl() {
        // paramProvider must be set first; HttpRequests fills in the default provider when it is
        // null.
        return paramProvider.getUrl(cmd);
    }


    // 生成标准的网关参数并签名
    @Override
    public Map<String, String> buidReqParams() {
        Map<String, String> p = makeParams();
        // The signature is computed before "sign" is added, so it covers only the seven entries
        // from makeParams.
        String sign = getSign(p);
        p.put("sign", sign);
        return p;
    }

    @Override
    public final Map<String, String> getReq() {
        return super.getReq();
    }

    /**
     * 生成业务参数
     */
    public String createRequestParams() {
        return "";
    }

    /**
     * 默认为5.0
     *
     * @return "5.0"
     */
    public String getApiVersion() {
        return "5.0";
    }

    /**
     * 后台请求的方法
     */
    public String getMethod() {
        return "";
    }

    /**
     * 构造参数
     */
    private Map<String, String> makeParams() {
        String timestamp = paramProvider.getTimestamp();
        Map<String, String> p = new HashMap<>();
        p.put("360buy_param_json", makeBase64Param());
        p.put("access_token", token);
        p.put("app_key", appKey);
        p.put("method", getMethod());
        p.put("platform", "android");
        p.put("timestamp", timestamp);
        p.put("v", getApiVersion());
        return p;
    }


    /**
     * 构造业务参数，并把业务参数转换成base64
     */
    protected String makeBase64Param() {
        String jsonRequest = createRequestParams();
        // An empty or null business JSON gives an empty string rather than an encoded value.
        if (TextUtils.isEmpty(jsonRequest)) {
            return "";
        }
        return new String(ByteCodec.encode(jsonRequest.getBytes()));
    }

    protected final String getSign(Map<String, String> map) {
        Map result;
        result = Md5Util.sign(map, secret);
        // Md5Util.sign returns a map, and only its "sign_key" entry is used as the signature.
        return (String) result.get("sign_key");
    }

    public void parseResponse(Response response, HttpResponse2 httpResponse2) throws IOException {

    }


    /**
     * 解析接口返回
     *
     * @param respBody 回参，JSON 格式时按网关结构解析，否则直接交给 {@link #parseResult(String)}
     */
    public final void parseResponse(String respBody, HttpResponse2 httpResponse) {
        try {
            LogUtil.logDebugWithTag("MeltaTixModule",
                    "resp.id = " + httpResponse.requestId + " and HttpPacket-->(" + name + ")parseResponse respBody = " + respBody);
            // Non-JSON bodies skip gateway parsing and go to parseResult as they are; success is
            // then left unchanged.
            if (AppUtils2.isValidJson(respBody)) {
                JSONObject jb = JSON.parseObject(respBody);
                respCode = jb.getString("code");
                if (!TextUtils.isEmpty(respCode)) {
                    // A code of "0" marks success. result is passed to parseResult as a string
                    // whatever its JSON type, with the reply's type text kept in respType.
                    if (respCode.equalsIgnoreCase("0")) {
                        success = true;
                        //result 可能是对象、数组或基本类型，由子类自行解析
                        respType = jb.getString("type");
                        String result = jb.getString("result");
                        parseResult(result);
                    } else {
                        success = false;
                        // A missing error_response causes a NullPointerException below, which the
                        // catch turns into success = false.
                        JSONObject errorResponse = jb.getJSONObject("error_response");
                        // 优先使用中文描述，缺省时使用英文描述
                        r_zh_desc = errorResponse.getString("r_zh_desc");
                        if (r_zh_desc == null) {
                            r_zh_desc = errorResponse.getString("en_desc");
                        }
                        //业务code
                        gw_code = errorResponse.getString("gw_code");
                        // For example, r_zh_desc "bad param" with gw_code "A01002" becomes "bad
                        // param[A01002]", and because that gw_code equals ApiCodes.protocolCode,
                        // respCode is then set to "1002". With no description, the default text
                        // gets the code appended instead.
                        if (TextUtils.isEmpty(r_zh_desc)) {
                            r_zh_desc = "服务器开小差，请稍候重试[" + gw_code + "]";
                        } else {
                            r_zh_desc += "[" + gw_code + "]";
                        }
                        if (!TextUtils.isEmpty(gw_code) && ApiCodes.protocolCode.equalsIgnoreCase(gw_code)) {
                            respCode = "1002";
                        }
                    }
                }
            } else {
                parseResult(respBody);
            }
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        // message is copied even on success, where it is null on a fresh request and otherwise
        // whatever the last error set.
        httpResponse.message = r_zh_desc;
    }


    public void parseResult(String result) {

    }

    public boolean isSuccess() {
        return success;
    }
}
