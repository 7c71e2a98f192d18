/*
 * Process-wide holder through which the album hands a media list to its preview page. putList
 * replaces the contents (null empties them) and getList returns a copy, both synchronized.
 */
package com.jd.lib.unification.album.utils;

import com.jd.lib.unification.album.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the media list handed from the album to its preview page.
 */
public class LocalMediaCache {

    private static final LocalMediaCache INSTANCE = new LocalMediaCache();

    private final List<LocalMedia> list = new ArrayList<>();

    public static LocalMediaCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putList(List<LocalMedia> medias) {
        list.clear();
        if (medias != null) {
            list.addAll(medias);
        }
    }

    public synchronized List<LocalMedia> getList() {
        // A fresh copy, so callers cannot change the cache.
        return new ArrayList<>(list);
    }
}
