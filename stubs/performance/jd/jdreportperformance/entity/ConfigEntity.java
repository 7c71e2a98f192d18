// Stand-in for the performance-report SDK's ConfigEntity: one configuration value and whether it is on ("1").
package performance.jd.jdreportperformance.entity;

public class ConfigEntity {

    public String value;
    public String enable;

    public ConfigEntity(String value, String enable) {
        this.value = value;
        this.enable = enable;
    }
}
