// Stand-in for the performance-report SDK's ReportConfig: who reports (app, user, device) and how.
package performance.jd.jdreportperformance.config;

public class ReportConfig {

    public String typeId;
    public String token;
    public String appId;
    public String deviceVendor;
    public int reportType;
    public String pin;
    public String deviceId;
}
