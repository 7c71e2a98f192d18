package jd.dd.waiter.entities;

import java.io.Serializable;

/** The result part of {@link SmilesTabResponse}. */
public class SmileResult implements Serializable {
    private SmileData data;

    public SmileData getData() {
        return data;
    }
}
