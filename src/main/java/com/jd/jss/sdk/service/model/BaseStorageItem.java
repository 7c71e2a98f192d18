package com.jd.jss.sdk.service.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A named item of the storage service (a bucket or an object) with its metadata (HTTP headers and
 * user metadata), and whether it changed since it was last sent.
 */
public abstract class BaseStorageItem {
    private String name;
    private final Map<String, Object> metadata = new HashMap<String, Object>();
    private boolean modified = true;

    protected BaseStorageItem() {
    }

    protected BaseStorageItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        modified = true;
    }

    public Object getMetadata(String key) {
        return metadata.get(key);
    }

    /** @return the metadata itself, not a copy. */
    public Map<String, Object> getMetadataMap() {
        return metadata;
    }

    public void addMetadata(String key, String value) {
        metadata.put(key, value);
        modified = true;
    }

    public void addMetadata(String key, Date value) {
        metadata.put(key, value);
        modified = true;
    }

    public void addAllMetadata(Map<String, Object> map) {
        metadata.putAll(map);
        modified = true;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
