package jd.dd.waiter.entities;

import java.io.Serializable;

/**
 * The server's answer with the big emoji (sticker) tabs; kept as JSON on the device.
 */
public class SmilesTabResponse implements Serializable {
    private boolean success;
    private SmileResult result;

    public boolean getSuccess() {
        return success;
    }

    public SmileResult getResult() {
        return result;
    }
}
