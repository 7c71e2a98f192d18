package jd.dd.utils;

import java.util.Collection;
import java.util.List;

import jd.dd.waiter.util.CommonCallBack;

/**
 * Null-safe list helpers.
 */
public class CollectionUtils {
    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /** The element at index, or null when the index is outside the list. */
    public static <T> T objectAtIndex(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** Calls the callback on each element with its index. */
    public static <T> void apply(List<T> list, CommonCallBack<T> callBack) {
        if (list == null || callBack == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            callBack.apply(list.get(i), i);
        }
    }
}
