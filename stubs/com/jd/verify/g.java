// Stand-in for the captcha SDK's verification session of a click-verify button (its callers name it by the short name
// g): a() gives the current session, b() ends it.
package com.jd.verify;

public class g {

    private static g current;
    private boolean released;

    public static synchronized g a() {
        if (current == null || current.released) {
            current = new g();
        }
        return current;
    }

    public synchronized void b() {
        released = true;
    }

    public synchronized boolean isReleased() {
        return released;
    }
}
