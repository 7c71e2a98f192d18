package jd.dd.network.http;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * An IM HTTP api call. Query parameters come from {@link #putUrlSubjoins()} and are appended to
 * mUrl unless mFixUrl is set; a POST's form body comes from {@link #putBodys()}. The answer is an
 * envelope {@code {"code": 1, "msg": "...", "body": ...}}: code 1 is success, and the body's JSON
 * text goes to {@link #parseData(String)}.
 */
public class TBaseProtocol extends HttpTaskRunner {
    protected static final String TAG = "TBaseProtocol";
    public static final int CODE_SUCCESS = 1;

    /** The waiter the call is made for. */
    public String myPin;
    public String aid;
    public String uid;
    public String ptype;
    public String ctype;
    /** The answer's code; 1 is success. */
    public int code = -1;
    public String msg;
    /** Use mUrl as it is, without query parameters. */
    protected boolean mFixUrl = false;

    private final List<String[]> mUrlSubjoins = new ArrayList<>();
    private final StringBuilder mPostBody = new StringBuilder();

    public TBaseProtocol() {
    }

    public TBaseProtocol(String pin) {
        myPin = pin;
    }

    @Override
    protected void buildUrl() {
    }

    /** Adds the query parameters of the call. */
    public void putUrlSubjoins() {
    }

    /** Adds the form fields of a POST. */
    public void putBodys() {
    }

    public void putUrlSubjoin(String key, String value) {
        mUrlSubjoins.add(new String[]{key, value == null ? "" : value});
    }

    public void putUrlSubjoin(String key, int value) {
        putUrlSubjoin(key, String.valueOf(value));
    }

    public void putUrlSubjoin(String key, long value) {
        putUrlSubjoin(key, String.valueOf(value));
    }

    public void putUrlSubjoin(String key, boolean value) {
        putUrlSubjoin(key, String.valueOf(value));
    }

    public void putPostBody(String key, String value) throws UnsupportedEncodingException {
        if (mPostBody.length() > 0) {
            mPostBody.append('&');
        }
        mPostBody.append(URLEncoder.encode(key, "UTF-8")).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    @Override
    protected String getRequestUrl() {
        if (mFixUrl) {
            return mUrl;
        }
        mUrlSubjoins.clear();
        putUrlSubjoins();
        StringBuilder url = new StringBuilder(mUrl);
        char sep = mUrl.indexOf('?') >= 0 ? '&' : '?';
        try {
            for (String[] pair : mUrlSubjoins) {
                url.append(sep).append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair[1], "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.toString();
    }

    @Override
    public String encodedBody() {
        mPostBody.setLength(0);
        putBodys();
        return mPostBody.toString();
    }

    @Override
    public void parse(String data) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject envelope = new JSONObject(data);
        code = envelope.optInt("code", -1);
        msg = envelope.optString("msg", null);
        Object body = envelope.opt("body");
        if (body != null && body != JSONObject.NULL) {
            parseData(body.toString());
        }
    }

    /** Handles the body of the answer. */
    public void parseData(String data) {
    }

    /** Whether the server answered and its code is success. */
    public boolean responseSuccess() {
        return mOpCode == 0 && code == CODE_SUCCESS;
    }
}
