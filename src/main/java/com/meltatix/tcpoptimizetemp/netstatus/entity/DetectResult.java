/*
 * Result of probing one host: address, resolved IP, probe count, number of lost probes, and
 * average, minimum and maximum response times. The average is derived once, in the constructor.
 */
package com.meltatix.tcpoptimizetemp.netstatus.entity;

import java.io.Serializable;

public class DetectResult implements Serializable {

    /**
     * 域名地址
     */
    private String address;
    private String ip;
    /**
     * ping 次数
     */
    private int times;

    /**
     *丢包次数
     */
    private int lostTime;

    /**
     * 平均延时
     */
    private float averageTimeTaken;

    /**
     * 最小响应时间
     */
    private float minTimeTaken;

    /**
     * 最大响应时间
     */
    private float maxTimeTaken;

    public DetectResult(String address, String ip, int times, int lostTime, float totalTimeTaken, float minTimeTaken, float maxTimeTaken) {
        this.address = address;
        this.ip = ip;
        this.times = times;
        this.lostTime = lostTime;
        // Takes a total and stores the mean. For example, 120 over 4 probes gives 30. With times 0
        // the float division gives infinity, or NaN when the total is also 0.
        this.averageTimeTaken = totalTimeTaken / times;
        this.minTimeTaken = minTimeTaken;
        this.maxTimeTaken = maxTimeTaken;
    }

    public String getAddress() {
        return address;
    }

    public int getTimes() {
        return times;
    }

    public int getLostTime() {
        return lostTime;
    }

    public float getAverageTimeTaken() {
        return averageTimeTaken;
    }

    public float getMinTimeTaken() {
        return minTimeTaken;
    }

    public float getMaxTimeTaken() {
        return maxTimeTaken;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isNetAvailable() {
        // False only when every probe was lost. For example, 4 lost of 4 gives false and 3 lost of
        // 4 gives true. With 0 probes and 0 lost it is also false.
        return lostTime != times;
    }

    @Override
    public String toString() {
        // Only address and ip are printed, not the timing figures.
        return "{ address = " + address + ",ip = " + ip + "}";
    }
}
