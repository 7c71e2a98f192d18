/*
 * Sorts a list of SMessageCategory in place, either by istop from largest to smallest or by the
 * important flag with important entries first. Each public method passes the list to
 * Collections.sort with a raw Comparator. That comparator casts both arguments and delegates to a
 * typed compare method, and the method then returns the same list instance.
 */
package com.jm.message.helper;

import com.jm.message.entity.SMessageCategory;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageCategorySorter {


    /**
     * 按重要顺序进行排序
     *
     * @param messageList:
     * @return java.util.List<com.jm.message.entity.SMessageCategory>
     * @description： 按会话是否重要排序
     */
    public static List<SMessageCategory> sortByImportant(List<SMessageCategory> messageList) {
        // Collections.sort is stable, so entries with equal important flags keep their previous
        // relative order, such as the order from an earlier sortByTop.
        Collections.sort(messageList, new ImportantComparator());
        return messageList;
    }

    public static List<SMessageCategory> sortByTop(List<SMessageCategory> list) {
        Collections.sort(list, new TopComparator());
        return list;
    }

    // istop 大的排在前面
    private static class TopComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareTop((SMessageCategory) o1, (SMessageCategory) o2);
        }

        public int compareTop(SMessageCategory o1, SMessageCategory o2) {
            // Example: istop 2 against istop 0 returns -1, so the entry with 2 comes first, and
            // equal values return 0.
            return (o1.istop == o2.istop) ? 0 : (o1.istop < o2.istop) ? 1 : -1;
        }
    }

    /**
     * 按重要顺序进行排序
     *
     * @description： 按会话是否重要排序
     */
    private static class ImportantComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareImportant((SMessageCategory) o1, (SMessageCategory) o2);
        }

        public int compareImportant(SMessageCategory o1, SMessageCategory o2) {
            boolean firstImportant = o1.important;
            boolean secondImportant = o2.important;
            // True sorts before false, and two entries with the same flag compare as equal.
            return firstImportant == secondImportant ? 0 : (o1.important ? -1 : 1);
        }
    }
}
