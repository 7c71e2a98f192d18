package jd.dd.waiter.v2.utils.contents;

import java.util.List;

/**
 * Hears of content updates announced under its key through {@link ContentsManager}.
 */
public abstract class AbstractOnContentUpdateListener {

    /** Each entry is the values one update was announced with. */
    public abstract void onContentUpdated(List<Object[]> updatedResult);

    /** The kind of content this listener follows. */
    public abstract String getKey();

    /** An inactive listener is skipped. */
    public abstract boolean isActive();
}
