/*
 * Stores scan records as a single JSON array string in a private preferences file, newest first.
 * Each public method is synchronized, and save and delete read a fresh copy from getAll, change it
 * and write the whole list back.
 */
package com.obdanor.zxing.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meltatix.application.JmApp;
import com.obdanor.zxing.bingoogolapple.core.ScanRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The scan history, newest first, kept in the app's preferences. Scanning a text again moves it
 * to the top; the oldest entries go beyond {@link #MAX_COUNT}.
 */
public final class ScanHistoryStore {

    static final int MAX_COUNT = 50;
    private static final String FILE = "jm_scan_history";
    private static final String KEY = "records";

    private ScanHistoryStore() {
    }

    public static synchronized void save(ScanRecord record) {
        if (record == null || TextUtils.isEmpty(record.text)) {
            return;
        }
        List<ScanRecord> records = getAll();
        // Dropping earlier entries with the same text before inserting keeps one entry per text,
        // now placed at the top.
        removeText(records, record.text);
        records.add(0, record);
        // With 50 entries and a new text, the list reaches 51, and the last entry, the oldest, is
        // removed.
        while (records.size() > MAX_COUNT) {
            records.remove(records.size() - 1);
        }
        write(records);
    }

    /**
     * The history, newest first (empty when there is none).
     */
    public static synchronized List<ScanRecord> getAll() {
        String json = prefs().getString(KEY, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Wrapped in an ArrayList so that callers and save can add and remove entries.
        return new ArrayList<>(JSON.parseArray(json, ScanRecord.class));
    }

    /**
     * Removes the entry of the record's text and time.
     */
    public static synchronized void delete(ScanRecord record) {
        List<ScanRecord> records = getAll();
        for (Iterator<ScanRecord> it = records.iterator(); it.hasNext(); ) {
            ScanRecord each = it.next();
            // Both text and time must match, so other scans of the same text are kept, and every
            // matching entry is removed.
            if (TextUtils.equals(each.text, record.text) && each.time == record.time) {
                it.remove();
            }
        }
        write(records);
    }

    public static synchronized void clearAll() {
        // Removing the key makes getAll return an empty list.
        prefs().edit().remove(KEY).apply();
    }

    private static void removeText(List<ScanRecord> records, String text) {
        for (Iterator<ScanRecord> it = records.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().text, text)) {
                it.remove();
            }
        }
    }

    private static void write(List<ScanRecord> records) {
        prefs().edit().putString(KEY, JSON.toJSONString(records)).apply();
    }

    private static SharedPreferences prefs() {
        return JmApp.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
