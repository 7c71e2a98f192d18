/*
 * Sends a POST with the client version, the client type and an AES-encrypted pin to a fixed
 * tracker host. It keeps both the raw reply text and its parsed ResponseBean. The caller sets the
 * pin and client version before sending, then reads the results through the getters.
 */
package jd.dd.network.http.protocol;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import jd.dd.network.dns.ResponseBean;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.security.AESUtils;
import jd.dd.waiter.util.JDNDKToolUtil;

public class TTrackerLocate extends TBaseProtocol {
    private String clientVer;
    private String pin;
    private ResponseBean mResponseBean;
    private String mResponseStr;

    public TTrackerLocate() {
        mUrl = TcpConstant.TRACKER_LOCATE_HOST;
        mMethod = "POST";
        ctype = "APK";
        mFixUrl = true;
        // The pin starts empty, and setPin ignores null, so the pin is never null when it is
        // encrypted.
        pin = "";
    }

    public void setPin(String pin) {
        if (pin == null) {
            return;
        }
        this.pin = pin;
    }

    public final String getPin() {
        return pin;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    @Override
    public void putBodys() {
        try {
            putPostBody("clientVer", clientVer);
            putPostBody("clientType", TcpConstant.CLIENT_TYPE);
            // The pin is encrypted with a key from JDNDKToolUtil. If this throws, aesEncryptUid is
            // left out, while clientVer and clientType are already in the body.
            String current = AESUtils.encrypt(this.pin, JDNDKToolUtil.getTrackerKey());
            putPostBody("aesEncryptUid", current);
        } catch (UnsupportedEncodingException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void buildUrl() {
    }

    @Override
    public void parse(String body) {
        // The raw text is stored before parsing, so getResponseStr still returns it when the JSON
        // cannot be mapped and mResponseBean keeps its earlier value.
        mResponseStr = body;
        try {
            Gson gson = new Gson();
            mResponseBean = gson.fromJson(body, ResponseBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ResponseBean getResponseObject() {
        return mResponseBean;
    }

    public String getResponseStr() {
        return mResponseStr;
    }
}
