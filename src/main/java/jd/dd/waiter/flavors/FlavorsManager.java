/*
 * Process-wide entry point for flavor-specific behavior: a lazily created singleton that builds
 * one FlavorImpl and forwards calls to it unchanged. Callers reach flavor logic only through
 * getInstance(). isCNFlavor and isJSLFlavor differ from the rest: they compare fixed strings
 * instead of asking the delegate.
 */
package jd.dd.waiter.flavors;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jd.dd.config.EnvConfig;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.FlavorImpl;
import jd.dd.waiter.account.model.Waiter;

public class FlavorsManager {
    private static final String TAG = "FlavorsManager";
    /**
     * Set once in the private constructor and never reassigned, so every forwarded call goes to
     * the same FlavorImpl.
     */
    private        IFlavors mFlavors;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static FlavorsManager mInstance;

    private FlavorsManager() {
        this.mFlavors = new FlavorImpl();
    }

    public static FlavorsManager getInstance() {
        // The outer null test skips locking once the instance exists; the inner test under the
        // lock stops two threads that both saw null from building two managers.
        if (mInstance == null) {
            synchronized (FlavorsManager.class) {
                if (mInstance == null) {
                    mInstance = new FlavorsManager();
                }
            }
        }
        return mInstance;
    }

    public void triggerLogin(final Waiter waiter,final int loginType) {
        mFlavors.triggerLogin(waiter,loginType);
    }

    public boolean isCNFlavor() {
        // The flavor code is the literal "TH", so with these strings the check returns false.
        if (TextUtils.equals("TH", "CN")) {
            return true;
        }
        return false;
    }

    public boolean isJSLFlavor() {
        // Compares the same "TH" literal with "JSL", so this also returns false.
        if (TextUtils.equals("TH", "JSL")) {
            return true;
        }
        return false;
    }

    public EnvConfig createEnv() {
        return mFlavors.createEnv();
    }

    public void requestSwitch(String pin) {
        mFlavors.requestSwitch(pin);
    }

    public void getOrganizationAfterAuth(Context context, String pin) {
        mFlavors.getOrganizationAfterAuth(context, pin);
    }

    public String splitThumbnailUrl(String url, int width, int height, String defaultUrl) {
        return mFlavors.splitThumbnailUrl(url, width, height, defaultUrl);
    }

    public boolean isOrderCard(int cpName) {
        return mFlavors.isOrderCard(cpName);
    }

    public boolean isProductCard(int cpName) {
        return mFlavors.isProductCard(cpName);
    }

    public boolean isCouponCard(int cpName) {
        return mFlavors.isCouponCard(cpName);
    }

    public boolean isAfterSaleCard(int cpName) {
        return mFlavors.isAfterSaleCard(cpName);
    }

    public void updateChatMessageFailContent(BaseMessage msg) {
        mFlavors.updateChatMessageFailContent(msg);
    }

    public List<Pattern> getUrlSku() {
        return mFlavors.getUrlSku();
    }

    public boolean isSkuUrl(String text) {
        return mFlavors.isSkuUrl(text);
    }

    /**
     * Forwards to the delegate's formartDateTime; the FlavorAdapter default returns date
     * unchanged.
     */
    public String getFormartDateTime(String date, String fmt) {
        return mFlavors.formartDateTime(date, fmt);
    }

    public String getVer() {
        return mFlavors.getVer();
    }

    public Map<String, String> addUrlInfoParams(String url, Map<String, String> maps, String shareInfo) {
        return mFlavors.addUrlInfoParams(url, maps, shareInfo);
    }

    public boolean supportGroupMessage() {
        return mFlavors.supportGroupMessage();
    }

    public Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> maps, String juri) {
        return mFlavors.addBigSmilyUrlSubjoin(maps, juri);
    }
    
    public UidTempPojo pickUidFromPacket(final BaseMessage bm) {
        return mFlavors.pickUidFromPacket(bm);
    }

    public void handleLoginWaiterStatus(String a2) {
    	mFlavors.handleLoginWaiterStatus(a2);
    }

    public void execAfterLogin(String strAppName) {
        mFlavors.execAfterLogin(strAppName);
    }
}
