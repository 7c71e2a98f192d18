package jd.dd.waiter.processor;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Message ids (mid) whose read acknowledgement arrived; a message stored after its ack is marked
 * read at once. Keeps the most recent acks only.
 */
public class ReadAckCache {
    private static final int MAX = 2000;
    private static final ReadAckCache INSTANCE = new ReadAckCache();

    private final Map<Long, Boolean> mMids = Collections.synchronizedMap(new LinkedHashMap<Long, Boolean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, Boolean> eldest) {
            return size() > MAX;
        }
    });

    public static ReadAckCache getInstance() {
        return INSTANCE;
    }

    public void add(long mid) {
        mMids.put(mid, Boolean.TRUE);
    }

    public boolean contains(long mid) {
        return mMids.containsKey(mid);
    }
}
