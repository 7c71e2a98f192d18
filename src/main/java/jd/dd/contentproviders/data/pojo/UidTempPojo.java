package jd.dd.contentproviders.data.pojo;

/**
 * Who a packet is between, seen from this client: the own waiter pin and the peer (pin, app and
 * the app pin that keys the conversation).
 */
public class UidTempPojo {
    private final String mSelfPin;
    private final String mTargetPin;
    private final String mTargetApp;
    private final String mTargetAppPin;

    public UidTempPojo(String selfPin, String targetPin, String targetApp, String targetAppPin) {
        mSelfPin = selfPin;
        mTargetPin = targetPin;
        mTargetApp = targetApp;
        mTargetAppPin = targetAppPin;
    }

    public String getSelfPin() {
        return mSelfPin;
    }

    public String getTargetPin() {
        return mTargetPin;
    }

    public String getTargetApp() {
        return mTargetApp;
    }

    public String getTargetAppPin() {
        return mTargetAppPin;
    }
}
