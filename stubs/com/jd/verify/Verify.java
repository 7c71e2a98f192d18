// Stand-in for the captcha SDK's verification session of a click-verify button: getInstance() gives the current
// session, release() ends it.
package com.jd.verify;

public class Verify {

    private static Verify current;
    private boolean released;

    public static synchronized Verify getInstance() {
        if (current == null || current.released) {
            current = new Verify();
        }
        return current;
    }

    public synchronized void release() {
        released = true;
    }

    public synchronized boolean isReleased() {
        return released;
    }
}
