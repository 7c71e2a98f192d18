/*
 * Builds and sends signed form POSTs to three endpoints: config pull, image upload and feedback
 * submission. Each public method gets the shared form fields and a JSON body seeded with SDK
 * fields from buildCommonParams, adds its own body fields, and stores the body's JSON text under
 * "body". request then signs the whole map with the SDK secret and posts it to the path named by
 * the function id, turning any response whose code is not "200" into an Observable error. Every
 * value comes from FeedbackSDK statics, so FeedbackSDK.init and setKey must run before any call
 * here.
 */
package com.jd.feedback;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.jd.feedback.util.CryptoUtils;
import com.jd.feedback.util.SignUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackApi {

    /**
     * The body carries only the common fields from buildCommonParams.
     */
    public static Observable<FeedbackResponse> pullConfig() {
        Log.i("request", "pullFeedbackConfig: ");
        String functionId = "openFeedbackConfig";
        Pair<LinkedHashMap<String, String>, JSONObject> result = buildCommonParams(functionId);
        LinkedHashMap<String, String> params = result.first;
        JSONObject bodyJson = result.second;
        // The body is put into the map last, after every field is set, so the signature computed
        // in request covers its final text.
        params.put("body", bodyJson.toString());

        return request(params, functionId);
    }

    public static Observable<FeedbackResponse> uploadImage(String base64Data) {
        Log.i("Feedback", "-------------上传图片准备 at thread " + android.os.Process.myTid());
        String functionId = "openFeedbackImage";
        Pair<LinkedHashMap<String, String>, JSONObject> result = buildCommonParams(functionId);
        LinkedHashMap<String, String> params = result.first;
        JSONObject body = result.second;
        // A failed put is only printed, and the request is still sent without the image field.
        try {
            body.put("image", base64Data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("body", body.toString());

        return request(params, functionId);
    }

    /**
     * imgPaths must be non-null: a null list throws NullPointerException in the loop below, which
     * the JSONException handler does not catch.
     */
    public static Observable<FeedbackResponse> submitFeedback(String selectedType, String feedback,
                                                              String contact, List<String> imgPaths) {
        String functionId = "openFeedback";
        Pair<LinkedHashMap<String, String>, JSONObject> result = buildCommonParams(functionId);
        LinkedHashMap<String, String> params = result.first;
        JSONObject body = result.second;
        try {
            body.put("type", selectedType);
            body.put("content", feedback);
            body.put("phone", contact);
            StringBuilder builder = new StringBuilder();
            for (String i : imgPaths) {
                builder.append(i);
                builder.append(',');
            }
            // Removes the trailing separator, e.g. ["a.jpg","b.jpg"] gives "a.jpg,b.jpg"; an empty
            // list leaves an empty string with nothing to trim.
            if (builder.toString().endsWith(",")) {
                builder.deleteCharAt(builder.length() - 1);
            }
            body.put("images", builder.toString());

            body.put("source", FeedbackSDK.getSource());
            // source is always sent, while ext is added only when it is non-empty.
            if (!TextUtils.isEmpty(FeedbackSDK.getExt()))
                body.put("ext", FeedbackSDK.getExt());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("body", body.toString());
        return request(params, functionId);
    }

    private static Observable<FeedbackResponse> request(LinkedHashMap<String, String> params, String functionId) {
        // LinkedHashMap keeps insertion order, so SignUtils sees the keys in the order
        // buildCommonParams added them, followed by "body"; "sign" is put only after signing, so
        // it is not part of its own input.
        String sign = SignUtils.signParams(params, FeedbackSDK.getSecret());
        params.put("sign", sign);
        // Reuses the cached service from ApiServiceFactory, whose client has 8-second timeouts.
        return ApiServiceFactory.create(IFeedbackApiService.class).postRequest(functionId, params)
                .doOnNext(new Consumer<FeedbackResponse>() {
                    @Override
                    public void accept(FeedbackResponse response) throws Exception {
                        if (functionId.equals("openFeedbackImage")) {
                            Log.i("Feedback", "-------------图片上传结束 at thread " + android.os.Process.myTid());
                        }
                        String code = response.getCode();
                        Log.i("Feedback", "上传反馈结束,code =" + code);
                        // A missing code or any value other than "200" throws here, and doOnNext
                        // turns that into onError carrying the server's message.
                        if (code == null || !code.equals("200")) {
                            throw new Exception(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns the form map and the body JSON. Each nullable SDK value except the key, network name
     * and user fields goes through emptyIfNull, so it is sent as "". The map gets, in order:
     * appid, functionId, t, client, clientVersion, build, uuid, osVersion, networkType, partner,
     * screen, d_brand and d_model; sdkVersion and appKey go only into the body.
     */
    private static Pair<LinkedHashMap<String, String>, JSONObject> buildCommonParams(String functionId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        JSONObject rootJson = new JSONObject();
        JSONObject bodyJson = new JSONObject();
        try {
            String appid = emptyIfNull(FeedbackSDK.getAppId());
            params.put("appid", appid);
            rootJson.put("appid", appid);

            params.put("functionId", functionId);
            rootJson.put("functionId", functionId);

            // Millisecond timestamp read at build time, so each request carries a fresh value.
            String t = emptyIfNull(FeedbackSDK.getTimestamp());
            params.put("t", t);
            rootJson.put("t", t);

            String client = emptyIfNull(FeedbackSDK.getClient());
            params.put("client", client);
            rootJson.put("client", client);

            String clientVersion = emptyIfNull(FeedbackSDK.getClientVersion());
            params.put("clientVersion", clientVersion);
            rootJson.put("clientVersion", clientVersion);

            String build = emptyIfNull(FeedbackSDK.getBuild());
            params.put("build", build);
            rootJson.put("build", build);

            String uuid = emptyIfNull(FeedbackSDK.getUuid());
            params.put("uuid", uuid);
            rootJson.put("uuid", uuid);

            String osVersion = emptyIfNull(FeedbackSDK.getOsVersion());
            params.put("osVersion", osVersion);
            rootJson.put("osVersion", osVersion);

            String networkType = emptyIfNull(FeedbackSDK.getNetworkType());
            params.put("networkType", networkType);
            rootJson.put("networkType", networkType);

            String partner = emptyIfNull(FeedbackSDK.getPartner());
            params.put("partner", partner);
            rootJson.put("partner", partner);

            String screen = emptyIfNull(FeedbackSDK.getScreen());
            params.put("screen", screen);
            rootJson.put("screen", screen);

            String brand = emptyIfNull(FeedbackSDK.getBrand());
            params.put("d_brand", brand);
            rootJson.put("d_brand", brand);

            String model = emptyIfNull(FeedbackSDK.getModel());
            params.put("d_model", model);
            rootJson.put("d_model", model);

            String sdkVersion = emptyIfNull(FeedbackSDK.getSdkVersion());
            bodyJson.put("sdkVersion", sdkVersion);

            String appKey = emptyIfNull(FeedbackSDK.getAppKey());//获取appKey
            bodyJson.put("appKey", appKey);

            String sessionId = emptyIfNull(FeedbackSDK.getSessionId());

            //拼接sign字段
            StringBuilder signedString = new StringBuilder();
            // The plain text is clientVersion, build, uuid, sdkVersion and appKey joined with no
            // separators, e.g. "2.1"+"45"+"u1"+"1.0.8"+"k" gives "2.145u11.0.8k". getKey is not
            // passed through emptyIfNull, so setKey must be called first or getBytes throws
            // NullPointerException; both getBytes calls use the platform default charset.
            signedString.append(clientVersion);
            signedString.append(build);
            signedString.append(uuid);
            signedString.append(sdkVersion);
            signedString.append(appKey);
            byte[] signResult = CryptoUtils.encrypt(signedString.toString().getBytes(), FeedbackSDK.getKey().getBytes(), FeedbackSDK.getIv());
            String signStringBase64 = new String(Base64.encode(signResult, Base64.NO_WRAP));//base64转码
            bodyJson.put("sign", signStringBase64);

            //是否越狱
            bodyJson.put("isJailbroken", FeedbackSDK.isJailbroken());
            //屏幕分辨率
            bodyJson.put("resolution", emptyIfNull(FeedbackSDK.getResolution()));
            //非WIFI情况下填充
            if (!networkType.equals("WIFI")) {
                // Only sent when networkType differs from exactly "WIFI"; org.json's put removes
                // the key for a null value, so a null carrier name leaves the field out.
                String networkName = FeedbackSDK.getNetworkName();
                bodyJson.put("networkName", networkName);//网络提供商，wifi 连接时不填
            }
            // A null userId or userName is dropped from the body in the same way, rather than sent
            // as "".
            bodyJson.put("userId", FeedbackSDK.getUserId());
            bodyJson.put("userName", FeedbackSDK.getUserName());
            rootJson.put("body", bodyJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Pair<>(params, bodyJson);
    }


    /**
     * Lets optional SDK settings be placed in the map and body as "" instead of null.
     */
    private static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}
