// Stand-in for the sign-in SDK's WJLoginHelper: signs in with account and (MD5) password against the sign-in stand-in
// server (com.obdanor.standin.LoginServer) at the settings standin.host (default 127.0.0.1) and standin.login.port, over
// HTTP; answers come back on the main thread. Keeps the signed-in pin and its A2 ticket.
package jd.wjlogin_sdk.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.ClientInfo;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;

public class WJLoginHelper {

    /** Error code of a request with an empty account or password. */
    public static final int ERROR_EMPTY_PARAM = -102;
    /** Error code of a request that reached no server. */
    public static final int ERROR_NETWORK = -101;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "wjlogin");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final ClientInfo clientInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WJLoginExtendProxy extendProxy;
    private int develop;
    private volatile String pin;
    private volatile String a2;

    private WJLoginHelper(Context context, ClientInfo clientInfo) {
        this.context = context;
        this.clientInfo = clientInfo;
    }

    public static WJLoginHelper createInstance(Context context, ClientInfo clientInfo, boolean showLog) {
        return new WJLoginHelper(context == null ? null : context.getApplicationContext(), clientInfo);
    }

    /** 0 for the production server, other values for test servers; kept with each request. */
    public void setDevelop(int develop) {
        this.develop = develop;
    }

    public void setWJLoginExtendProxy(WJLoginExtendProxy proxy) {
        this.extendProxy = proxy;
    }

    public String getPin() {
        return pin;
    }

    public String getA2() {
        return a2;
    }

    /**
     * Asks for a session before a password sign-in of the {@code loginName} in {@code extParam}; the server refuses
     * it with a verification key (FailResult.getStrVal) when a captcha must be solved first.
     */
    public void globalGetSid(int type, JSONObject extParam, final OnCommonCallback callback) {
        final Map<String, String> form = baseForm();
        form.put("type", String.valueOf(type));
        form.put("loginName", extParam == null ? "" : extParam.optString("loginName"));
        EXECUTOR.execute(() -> {
            try {
                JSONObject reply = post("/wjlogin/sid", form);
                final FailResult fail = failOf(reply);
                mainHandler.post(() -> {
                    if (fail == null) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(fail);
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(new ErrorResult(ERROR_NETWORK, String.valueOf(e.getMessage()))));
            }
        });
    }

    /** Signs in with the account and the MD5 of its password, with the verification key and code when a captcha was solved. */
    public void JDGlobalLoginWithPassword(String account, String md5Password, String verifyKey, String verifyCode,
                                          final OnLoginCallback callback) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(md5Password)) {
            mainHandler.post(() -> callback.onError(new ErrorResult(ERROR_EMPTY_PARAM, "account or password is empty")));
            return;
        }
        final Map<String, String> form = baseForm();
        form.put("loginName", account);
        form.put("password", md5Password);
        form.put("verifyKey", verifyKey == null ? "" : verifyKey);
        form.put("verifyCode", verifyCode == null ? "" : verifyCode);
        EXECUTOR.execute(() -> {
            try {
                JSONObject reply = post("/wjlogin/login", form);
                final FailResult fail = failOf(reply);
                if (fail == null) {
                    pin = reply.optString("pin", account);
                    a2 = reply.optString("a2");
                }
                mainHandler.post(() -> {
                    if (fail == null) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(fail);
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(new ErrorResult(ERROR_NETWORK, String.valueOf(e.getMessage()))));
            }
        });
    }

    private Map<String, String> baseForm() {
        Map<String, String> form = new LinkedHashMap<>();
        if (clientInfo != null) {
            form.put("appid", String.valueOf(clientInfo.getDwAppID()));
            form.put("appName", String.valueOf(clientInfo.getAppName()));
            form.put("clientType", String.valueOf(clientInfo.getClientType()));
            form.put("clientVer", String.valueOf(clientInfo.getDwAppClientVer()));
        }
        form.put("develop", String.valueOf(develop));
        if (extendProxy != null) {
            form.put("uuid", String.valueOf(extendProxy.getUuid()));
        }
        return form;
    }

    private static FailResult failOf(JSONObject reply) {
        int code = reply.optInt("replyCode", -1);
        if (code == 0) {
            return null;
        }
        FailResult fail = new FailResult();
        fail.setReplyCode((byte) code);
        fail.setIntVal(code);
        fail.setMessage(reply.optString("msg"));
        fail.setStrVal(reply.optString("strVal", null));
        if (reply.has("jumpUrl")) {
            fail.setJumpResult(new JumpResult(reply.optString("jumpUrl"), reply.optString("jumpToken")));
        }
        return fail;
    }

    /** Posts the form to the sign-in stand-in server and returns its JSON answer. */
    static JSONObject post(String path, Map<String, String> form) throws Exception {
        String port = System.getProperty("standin.login.port");
        if (port == null) {
            throw new IllegalStateException("no sign-in server set (standin.login.port)");
        }
        URL url = new URL("http://" + System.getProperty("standin.host", "127.0.0.1") + ":" + port + path);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The captcha challenge of a verification key the server gave, as text for the user. */
    public static String fetchCaptchaChallenge(String verifyKey) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("verifyKey", verifyKey);
        return post("/wjlogin/captcha", form).optString("question");
    }
}
