package jd.dd.network.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * One HTTP request run on the library's thread pool: the subclass builds the url (and body), the
 * answer's text goes to {@link #parse(String)}, then the listeners are told, the in-thread one on
 * the worker thread and the event listener on the main thread with the task as the message's obj.
 * mOpCode is 0 when the server answered with 2xx, else the HTTP code or -1 for a network failure.
 */
public abstract class HttpTaskRunner implements Runnable {
    protected static final String TAG = "HttpTaskRunner";
    private static final int TIMEOUT = 20 * 1000;

    protected String mUrl;
    protected String mMethod = "GET";
    protected volatile int mOpCode = -1;
    /** HTTP status of the answer; 0 when no answer came. */
    public volatile int responseCode = 0;
    protected String mResponse;
    protected volatile boolean mCancelled = false;

    private IEventListener mEventListener;
    private IEventInThreadListener mEventInThreadListener;
    private Object mUserParam;

    /** Told on the main thread when the task finished; msg.obj is the task. */
    public interface IEventListener {
        void onFinished(Message msg);
    }

    /** Told on the worker thread when the task finished. */
    public interface IEventInThreadListener {
        void onFinished(Object userParam);
    }

    public void setOnEventListener(IEventListener listener) {
        mEventListener = listener;
    }

    public void setOnEventInThreadListener(IEventInThreadListener listener) {
        mEventInThreadListener = listener;
    }

    public void setUserParam(Object userParam) {
        mUserParam = userParam;
    }

    /** Sets mUrl (and anything else the request needs). */
    protected abstract void buildUrl();

    /** The url actually requested. */
    protected String getRequestUrl() {
        return mUrl;
    }

    /** The body of a POST, or null. */
    public String encodedBody() {
        return null;
    }

    /** Last chance to set headers before the request goes out. */
    public void onWillConnect(HttpURLConnection connection) {
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
    }

    /** Handles the answer's text. */
    public void parse(String data) throws JSONException {
    }

    /** Whether the server answered with 2xx. */
    public boolean netResponseSuccess() {
        return mOpCode == 0;
    }

    public int getOpCode() {
        return mOpCode;
    }

    public String getResponse() {
        return mResponse;
    }

    /** Runs the request on the library's thread pool. */
    public void execute() {
        DDThreadFactory.obtainThreadDispatcher().execute(this);
    }

    /** Drops the answer of a running request; no listener is told. */
    public void cancel() {
        mCancelled = true;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            buildUrl();
            String url = getRequestUrl();
            LogUtils.d(TAG, "--> " + mMethod + " " + url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(mMethod);
            onWillConnect(connection);
            if ("POST".equalsIgnoreCase(mMethod)) {
                String body = encodedBody();
                byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            responseCode = status;
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            mResponse = in == null ? null : readAll(in);
            mOpCode = status >= 200 && status < 300 ? 0 : status;
            LogUtils.d(TAG, "<-- " + status + " " + url);
            if (mOpCode == 0 && !mCancelled) {
                parse(mResponse);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "request failed: " + mUrl + " " + e);
            if (mOpCode == 0) {
                mOpCode = -1;
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        notifyFinished();
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    protected void notifyFinished() {
        if (mCancelled) {
            return;
        }
        IEventInThreadListener inThread = mEventInThreadListener;
        if (inThread != null) {
            inThread.onFinished(mUserParam);
        }
        final IEventListener listener = mEventListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.obj = HttpTaskRunner.this;
                    listener.onFinished(msg);
                }
            });
        }
    }
}
