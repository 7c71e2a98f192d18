/*
 * Runs a one-off connectivity check in the background. diagnose submits a task that opens a TCP
 * connection to each of three host and port pairs in turn and logs the timing and result of each.
 * Each probe runs as its own task on the same thread pool, and the caller waits up to 10 seconds
 * for it before moving on. The isPing flag stops a second diagnose call from starting while one is
 * running.
 */
package jd.dd.network.http.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import jd.dd.network.DefaultSSLSocketFactory;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class NetDiagnose {
    private final static String TAG = "NetDiagnose";

    private volatile boolean isPing;

    private static NetDiagnose mInstance = null;

    private NetDiagnose() {
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from creating
     * another instance.
     */
    public static NetDiagnose getInstance() {
        if (mInstance == null) {
            synchronized (NetDiagnose.class) {
                if (mInstance == null) {
                    mInstance = new NetDiagnose();
                }
            }
        }
        return mInstance;
    }

    public void diagnose() {
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // The check and the set happen under the instance lock, so of two overlapping runs
                // only one proceeds and the other returns at once.
                synchronized (NetDiagnose.this) {
                    if (isPing) {
                        return;
                    }
                    isPing = true;
                }

                // Two public hosts on port 80 and the configured connect IP on 443 are probed one
                // after another.
                final List<Case> dataList = Arrays.asList(new Case("www.baidu.com", 80), new Case("www.jd.com", 80), new Case(AppConfig.getInst().getConnectIp(), 443));
                for (Case data : dataList) {
                    NetDiagnose.this.ping(data);
                }
                LogUtils.d(TAG, "ping result :" + dataList.toString());
                // Cleared only after all three probes, so a new diagnose can start afterwards.
                isPing = false;
            }
        });
    }

    private void ping(final Case address) {
        if (address == null || TextUtils.isEmpty(address.getUrl())) {
            return;
        }
        Future future = DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                long begin = System.currentTimeMillis();
                Socket sock = null;
                try {
                    String url = address.getUrl();
                    LogUtils.d(TAG, "begin to ping " + url);
                    sock = DefaultSSLSocketFactory.getSocketFactory().createSocket();
                    sock.setSoTimeout(60 * 1000);
                    sock.connect(new InetSocketAddress(url, address.getPort()), 10 * 1000);
                    // Only connect is called, with a 10-second limit. Reaching this line marks the
                    // probe as a success with code 200.
                    address.setCauseTimeMills(System.currentTimeMillis() - begin);
                    address.setHttpCode(200);
                    LogUtils.d(TAG, "success to ping " + url + address.port + " | cause " + address.getCauseTimeMills());
                } catch (Throwable e) {
                    // On failure the elapsed time is still recorded, but httpCode keeps its
                    // default 0, which is how the log tells failures apart.
                    address.setCauseTimeMills(System.currentTimeMillis() - begin);
                    LogUtils.d(TAG, "ping " + address.getUrl() + " cause error");
                } finally {
                    try {
                        if (sock != null) {
                            sock.close();
                        }
                    } catch (Throwable e) {
                    }
                }
                return null;
            }
        });

        try {
            // Waits at most 10 seconds; a timeout or failure is ignored and the next probe starts.
            future.get(10, TimeUnit.SECONDS);
        } catch (Throwable e) {
        }
    }

    /**
     * Holds one probe target and its result; toString feeds the log line in diagnose.
     */
    public static class Case {
        //需要诊断的网络域名
        private String url;
        // 耗时
        private long causeTimeMills;
        //需要诊断的port
        private int port;

        Case(String url, int port) {
            this.url = url;
            this.port = port;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHttpCode() {
            return httpCode;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        // httpCode
        private int httpCode;

        public long getCauseTimeMills() {
            return causeTimeMills;
        }

        public void setCauseTimeMills(long causeTimeMills) {
            this.causeTimeMills = causeTimeMills;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        @Override
        public String toString() {
            return "Case{" + "url='" + url + '\'' + ", port='" + port + '\'' + ", httpCode=" + httpCode + ", causeTimeMills=" + causeTimeMills
                    + '}';
        }
    }
}
