// Stand-in for the performance-report SDK's PerformanceReportManager: reads configuration entries from and sends reports
// to the performance service at the settings standin.host and standin.perf.port (GET /perf/config?appId=..&key=..
// answering {"value","enable"}; POST /perf/report with the report as form fields). Without that setting there is no
// configuration (entries are missing) and reports are kept here (the latest 100).
package performance.jd.jdreportperformance;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import performance.jd.jdreportperformance.config.ReportConfig;
import performance.jd.jdreportperformance.entity.ConfigEntity;

public class PerformanceReportManager {

    private static final LinkedList<Map<String, String>> KEPT = new LinkedList<>();
    private static volatile ReportConfig initConfig;

    public static void init(Context context, ReportConfig config) {
        initConfig = config;
    }

    public static ConfigEntity getConfigEntity(Context context, String appId, String key) {
        String base = base();
        if (base == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(request(new URL(base + "/perf/config?appId=" + URLEncoder.encode(appId, "UTF-8")
                    + "&key=" + URLEncoder.encode(key, "UTF-8")), null));
            return json.has("value") ? new ConfigEntity(json.optString("value"), json.optString("enable")) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void report(Context context, ReportConfig config, HashMap<String, String> data) throws Exception {
        Map<String, String> form = new HashMap<>(data);
        form.put("typeId", String.valueOf(config.typeId));
        form.put("appId", String.valueOf(config.appId));
        form.put("pin", String.valueOf(config.pin));
        form.put("deviceId", String.valueOf(config.deviceId));
        form.put("reportType", String.valueOf(config.reportType));
        String base = base();
        if (base == null) {
            synchronized (KEPT) {
                KEPT.add(form);
                if (KEPT.size() > 100) {
                    KEPT.removeFirst();
                }
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        request(new URL(base + "/perf/report"), body.toString());
    }

    /** Reports kept while no performance service is set, oldest first. */
    public static List<Map<String, String>> getKeptReports() {
        synchronized (KEPT) {
            return new ArrayList<>(KEPT);
        }
    }

    private static String base() {
        String port = System.getProperty("standin.perf.port");
        return port == null ? null : "http://" + System.getProperty("standin.host", "127.0.0.1") + ":" + port;
    }

    private static String request(URL url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(5000);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
