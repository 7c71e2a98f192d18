/*
 * Stand-in for the APM (performance and business report) server that com.jd.apm posts to: an
 * HTTP server on this machine. POST /apm/heartbeat answers the function switches it keeps and the
 * next heartbeat interval; POST /apm/biz checks the sign, decrypts clientInfo (AES/CBC with the
 * library's key and IV) and keeps the reported records by module. The app finds it through the
 * setting standin.apm.url; its port is standin.apm.port (default 18605).
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.util.ByteCodec;
import com.jd.jm.util.Md5Util;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ApmServer extends LocalHttpServer {
    public static final String PORT_KEY = "standin.apm.port";

    /** App key to sign secret; app key to the key that encrypts its clientInfo. */
    private final Map<String, String> signSecrets = new ConcurrentHashMap<>();
    private final Map<String, String> encryptKeys = new ConcurrentHashMap<>();
    /** Function id to whether it is on, sent with each heartbeat reply. */
    private final Map<String, Boolean> funcs = new ConcurrentHashMap<>();
    /** Module key to the records reported, each with the decrypted clientInfo. */
    private final Map<String, List<JSONObject>> records = new ConcurrentHashMap<>();
    private volatile long nextTime = 60000;

    public ApmServer() {
        super("/apm/");
        addApp("YOUR_APP_KEY", "YOUR_SIGN_SECRET", "YOUR_ENCRYPT_KEY");
    }

    public void addApp(String appKey, String signSecret, String encryptKey) {
        signSecrets.put(appKey, signSecret);
        encryptKeys.put(appKey, encryptKey);
    }

    public void setFunc(String func, boolean on) {
        funcs.put(func, on);
    }

    public List<JSONObject> getRecords(String moduleKey) {
        return records.getOrDefault(moduleKey, new CopyOnWriteArrayList<>());
    }

    public int start() throws IOException {
        return start(Integer.getInteger(PORT_KEY, 18605));
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            Map<String, String> form = parseForm(exchange.getRequestBody());
            String appKey = form.get("appKey");
            String secret = appKey == null ? null : signSecrets.get(appKey);
            String path = exchange.getRequestURI().getPath();
            if (secret == null || !signOk(form, secret, path.endsWith("/biz"))) {
                reply = error("sign check failed");
            } else if (path.endsWith("/heartbeat")) {
                JSONArray data = new JSONArray();
                for (Map.Entry<String, Boolean> e : funcs.entrySet()) {
                    JSONObject func = new JSONObject();
                    func.put("func", e.getKey());
                    func.put("flag", e.getValue());
                    data.add(func);
                }
                JSONObject result = new JSONObject();
                result.put("data", data.toJSONString());
                result.put("nextTime", nextTime);
                reply = ok(result);
            } else if (path.endsWith("/biz")) {
                JSONObject client = JSON.parseObject(decrypt(form.get("clientInfo"), encryptKeys.get(appKey)));
                JSONArray biz = JSON.parseArray(form.get("biz"));
                List<JSONObject> list = records.computeIfAbsent(form.get("moduleKey"), k -> new CopyOnWriteArrayList<>());
                for (int i = 0; biz != null && i < biz.size(); i++) {
                    JSONObject record = biz.getJSONObject(i);
                    record.put("clientInfo", client);
                    list.add(record);
                }
                reply = ok(new JSONObject());
            } else {
                reply = error("unknown packet " + path);
            }
        } catch (Exception e) {
            reply = error(String.valueOf(e));
        }
        reply(exchange, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Business reports sign appKey, moduleKey and timestamp; other packets every parameter but sign. */
    private static boolean signOk(Map<String, String> form, String secret, boolean biz) {
        Map<String, String> signed = new TreeMap<>(form);
        signed.remove("sign");
        if (biz) {
            signed.keySet().retainAll(java.util.Arrays.asList("appKey", "moduleKey", "timestamp"));
        }
        return Md5Util.sign(signed, secret).get("sign_key").equals(form.get("sign"));
    }

    private static String decrypt(String base64, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("jmIVParamterSpec".getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(ByteCodec.decode(base64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }

    private static JSONObject ok(Object result) {
        JSONObject reply = new JSONObject();
        reply.put("code", "0");
        reply.put("type", "json");
        reply.put("result", result);
        return reply;
    }

    private static JSONObject error(String message) {
        JSONObject reply = new JSONObject();
        reply.put("code", "1");
        JSONObject error = new JSONObject();
        error.put("zh_desc", message);
        reply.put("error_response", error);
        return reply;
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new TreeMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
