package jd.dd.waiter;

import java.io.Serializable;

/**
 * The waiter account a login is for: its pin, the login token (A2) and, once authenticated, the
 * aid the IM server gave it.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pin;
    public String app;
    /** Login token of the host app's account. */
    public String a2;
    /** Session id from the server's auth result. */
    public String aid;
    /** Presence to log in with (the waiter state code). */
    public int presence;
    public int loginType;
    /** The waiter's level from the auth result. */
    public String waiterLevel;

    public UserInfo() {
    }

    public UserInfo(String pin, String a2, int presence) {
        this.pin = pin;
        this.a2 = a2;
        this.presence = presence;
    }

    @Override
    public String toString() {
        return "UserInfo{pin='" + pin + "', app='" + app + "', aid='" + aid + "', presence=" + presence + '}';
    }
}
