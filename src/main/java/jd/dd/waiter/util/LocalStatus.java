package jd.dd.waiter.util;

import java.io.Serializable;

/**
 * The presence of a waiter account as the IM service reports it: whose status (pin, app_pin), for
 * whom (toPin) and the State code.
 */
public class LocalStatus implements Serializable {
    public String pin;
    public String app_pin;
    public String toPin;
    public int status;
}
