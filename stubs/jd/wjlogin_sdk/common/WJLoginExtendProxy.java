// Stand-in for the sign-in SDK's WJLoginExtendProxy: device facts the app gives the SDK for each request.
package jd.wjlogin_sdk.common;

public interface WJLoginExtendProxy {

    String getUuid();

    String getArea();

    String getDeviceFinger();

    String getJMAFinger();
}
