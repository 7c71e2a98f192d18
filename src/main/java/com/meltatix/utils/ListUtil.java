/*
 * Null-tolerant list helpers for emptiness, size, bounded lookup and indexed iteration in either
 * direction.
 */
package com.meltatix.utils;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(List list) {
        return (list == null) || list.isEmpty();
    }

    public static boolean isNotEmpty(List list) {
        return !isEmpty(list);
    }

    /**
     * Returns null for a null or empty list or an index outside 0..size-1. A stored null element
     * looks the same.
     */
    public static <T> T getItem(List<T> list, int index) {
        return isNotEmpty(list) && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Separates null (-1) from empty (0).
     */
    public static int sizeOf(List list) {
        return list == null ? -1 : isEmpty(list) ? 0 : list.size();
    }

    public interface ItemVisitor<T> {
        void visit(T t, int index);
    }

    public static <T> boolean forEachItemForward(List<T> list, ItemVisitor<T> visitor) {
        return forEachItem(false, list, visitor);
    }

    /**
     * Returns false without visiting when the visitor is null or the list is empty, otherwise
     * true. Reverse order runs from size-1 down to 0.
     */
    @SuppressWarnings("unused")
    public static <T> boolean forEachItem(boolean reverseOrder, List<T> list, ItemVisitor<T> visitor) {
        if (visitor == null) {
            return false;
        }
        if (isEmpty(list)) {
            return false;
        }

        if (reverseOrder) {
            for (int i = list.size() - 1; i >= 0; --i) {
                visitor.visit(list.get(i), i);
            }
        } else {
            for (int i = 0; i < list.size(); ++i) {
                visitor.visit(list.get(i), i);
            }
        }

        return true;
    }
}
