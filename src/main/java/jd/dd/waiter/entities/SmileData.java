package jd.dd.waiter.entities;

import java.io.Serializable;
import java.util.List;

/** The sticker tabs of {@link SmileResult}. */
public class SmileData implements Serializable {
    private List<SmileList> list;

    public List<SmileList> getList() {
        return list;
    }
}
