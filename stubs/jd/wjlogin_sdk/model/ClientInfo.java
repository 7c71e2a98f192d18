// Stand-in for the sign-in SDK's ClientInfo: who the app is, sent with each sign-in request.
package jd.wjlogin_sdk.model;

public class ClientInfo {

    private short dwAppID;
    private String appName;
    private String area;
    private String uuid;
    private int dwGetSig;
    private String partner;
    private String clientType;
    private String osVer;
    private String dwAppClientVer;
    private String screen;

    public short getDwAppID() {
        return dwAppID;
    }

    public void setDwAppID(short dwAppID) {
        this.dwAppID = dwAppID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDwGetSig(int dwGetSig) {
        this.dwGetSig = dwGetSig;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public String getDwAppClientVer() {
        return dwAppClientVer;
    }

    public void setDwAppClientVer(String dwAppClientVer) {
        this.dwAppClientVer = dwAppClientVer;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }
}
