/*
 * Rebuilds its rows from disk on every query. scan walks DCIM and Pictures recursively into maps
 * keyed by column name. query then drops rows outside the URI's media type or the selection, sorts
 * the rest and copies the asked columns into a MatrixCursor. Nothing is cached, so files added
 * between queries appear in the next one. Writes are not kept: insert returns null, delete and
 * update return 0.
 */
package com.meltatix.application;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the device's media provider (authority "media"), which the JVM lacks: answers the
 * queries of the app's albums on external/file, external/images/media and external/video/media from
 * the pictures and videos that lie in the external storage's public folders (DCIM, Pictures), with
 * the columns asked for, a selection of "COLUMN=VALUE" terms joined by OR ("?" takes the next
 * argument) and a sort on one column (ascending, or DESC).
 */
public class MediaStandIn extends ContentProvider {
    /**
     * Every scanned row carries these columns, and they become the cursor's columns when the
     * projection is null.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Video.VideoColumns.DURATION,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String folder : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            scan(Environment.getExternalStoragePublicDirectory(folder), rows);
        }
        String path = uri.getPath();
        // A path holding /images/ keeps only images and /video/ only videos. Any other path, such
        // as external/file, keeps both, with 0 meaning no type filter.
        int only = path.contains("/images/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : path.contains("/video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : 0;
        // The stored media type and the int here are both boxed as Integer, so equals compares the
        // values.
        rows.removeIf(row -> (only != 0 && !row.get(MediaStore.Files.FileColumns.MEDIA_TYPE).equals(only))
                || !matches(row, selection, args));
        if (sort != null) {
            // The first word of the sort names the column, so "date_added DESC" sorts by
            // date_added, newest first. The cast to Long means only long-valued columns can be
            // sorted on: _id, date_added, size and duration.
            String column = sort.trim().split("\\s+")[0];
            Comparator<Map<String, Object>> order = Comparator.comparing(row -> (Long) row.get(column));
            rows.sort(sort.toUpperCase().endsWith(" DESC") ? order.reversed() : order);
        }
        // A projected column the row lacks comes out as null in the cursor.
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[cursor.getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(cursor.getColumnName(i));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Adds a row for each picture or video in the folder and its subfolders. */
    private static void scan(File folder, List<Map<String, Object>> rows) {
        File[] files = folder.listFiles();
        // listFiles gives null for a missing or unreadable folder, which is treated as empty.
        for (File file : files == null ? new File[0] : files) {
            // The type is guessed from the file name's extension alone; files with an unknown or
            // non-media type are skipped.
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) {
                scan(file, rows);
            } else if (mime != null && (mime.startsWith("image/") || mime.startsWith("video/"))) {
                Map<String, Object> row = new HashMap<>();
                // The path's hash is kept to its low 24 bits, so the id is never negative; a hash
                // of -1 gives 16777215.
                row.put(MediaStore.MediaColumns._ID, (long) file.getAbsolutePath().hashCode() & 0xffffffL);
                row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mime.startsWith("image/")
                        ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                // Durations are not read from the files, so every row reports 0.
                row.put(MediaStore.Video.VideoColumns.DURATION, 0L);
                // lastModified is in milliseconds, while this column holds seconds.
                row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
                row.put(MediaStore.MediaColumns.SIZE, file.length());
                rows.add(row);
            }
        }
    }

    /**
     * Terms are split on OR in any letter case, and a row passes when any term matches. Each term
     * splits at its first "=", and a value of "?" takes the next unused argument in order. Values
     * are compared in string form, so 1 matches "1" and an absent column matches only "null". For
     * "media_type=? OR media_type=?" with args 1 and 3, an image row passes on the first term.
     */
    private static boolean matches(Map<String, Object> row, String selection, String[] args) {
        if (selection == null || selection.isEmpty()) {
            return true;
        }
        List<String> rest = new ArrayList<>(args == null ? new ArrayList<>() : Arrays.asList(args));
        boolean any = false;
        for (String term : selection.split("(?i)\\s+OR\\s+")) {
            String[] sides = term.split("=", 2);
            String value = sides[1].trim().equals("?") ? rest.remove(0) : sides[1].trim();
            any |= String.valueOf(row.get(sides[0].trim())).equals(value);
        }
        return any;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
