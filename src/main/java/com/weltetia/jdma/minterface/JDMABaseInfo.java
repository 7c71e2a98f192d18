/*
 * Declares the device and operating-system details an implementation supplies, such as
 * identifiers, SIM operator, screen size, model and brand.
 */
package com.weltetia.jdma.minterface;

/*用于获取设备信息的接口*/

public interface JDMABaseInfo {

    String getAndroidId();

    String getDeviceId();

    String getSubscriberId();

    String getSimOperator();

    String getScreenSize();

    int getOsVersionInt();

    String getOsVersionName();

    String getDeviceModel();

    String getDeviceBrand();

}
