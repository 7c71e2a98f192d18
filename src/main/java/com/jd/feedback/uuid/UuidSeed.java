/*
 * Collects identifier parts, skipping null or empty ones, and turns the first two into a
 * name-based UUID.
 */
package com.jd.feedback.uuid;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.UUID;

class UuidSeed {
    private final ArrayList<String> parts = new ArrayList<String>(2);

    void addPart(String value) {
        if (!TextUtils.isEmpty(value)) {
            parts.add(value);
        }
    }

    boolean isFull() {
        // Only exactly two parts count as full, so adding a third part makes this false.
        return parts.size() == 2
                && !TextUtils.isEmpty(parts.get(0))
                && !TextUtils.isEmpty(parts.get(1));
    }

    @Override
    public String toString() {
        // Joins at most the first two parts with "-", so "a1" and "b2" become "a1-b2". It then
        // hashes that text with UUID.nameUUIDFromBytes, and if that throws, it returns the joined
        // text itself.
        int size = parts.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 2 && i < size; i++) {
            sb.append(parts.get(i)).append("-");
        }

        if (sb.toString().endsWith("-")) {
            sb.setLength(sb.length() - 1);
        }
        try {
            String uuid = sb.toString();
            UUID u = UUID.nameUUIDFromBytes(uuid.getBytes("utf8"));
            uuid = u.toString();
            return uuid;
        } catch (Throwable ex) {
            return sb.toString();
        }
    }
}
