package jd.dd.waiter.ui.controller.chatting;

import java.util.HashMap;
import java.util.Map;

/**
 * Decides, for one chat, whether the card of a consulted product or order is added: once per
 * product or order, and again only for a consultation newer than the one it was shown for (the
 * same history loaded twice adds no second card).
 */
public class OrderProductMessageManager {
    private final Map<Long, Long> mProducts = new HashMap<>();
    private final Map<Long, Long> mOrders = new HashMap<>();

    /** Whether the product card of pid is shown for the consultation at time (ms). */
    public synchronized boolean showProductMessage(long pid, long time) {
        return show(mProducts, pid, time);
    }

    /** Whether the order card of orderId is shown for the consultation at time (ms). */
    public synchronized boolean showOrderMessage(long orderId, long time) {
        return show(mOrders, orderId, time);
    }

    /** Forgets the cards shown (the chat's messages were reloaded). */
    public synchronized void clear() {
        mProducts.clear();
        mOrders.clear();
    }

    private static boolean show(Map<Long, Long> shown, long id, long time) {
        if (id <= 0) {
            return false;
        }
        Long last = shown.get(id);
        if (last != null && time <= last) {
            return false;
        }
        shown.put(id, time);
        return true;
    }
}
