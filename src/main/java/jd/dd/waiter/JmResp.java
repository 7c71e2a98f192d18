package jd.dd.waiter;

/**
 * Answer of a host app request made for the IM UI: code 0 with the result text on success, else
 * the server's error code and description.
 */
public class JmResp {
    public int code;
    public String result;
    public String desc;
}
