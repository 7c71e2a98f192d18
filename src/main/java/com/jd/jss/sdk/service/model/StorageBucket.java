/*
 * Bucket model holding the name through the base class, with the creation date kept in the
 * metadata map under "Date".
 */
package com.jd.jss.sdk.service.model;

import java.io.Serializable;
import java.util.Date;

public class StorageBucket extends BaseStorageItem implements Serializable {
    private static final long serialVersionUID = 2760139994288639652L;

    public StorageBucket() {
    }

    public StorageBucket(String bucketName) {
        super(bucketName);
    }

    @Override
    public String toString() {
        return "StorageBucket [name=" + getName() + "] Metadata=" + getMetadataMap();
    }

    public Date getCreationDate() {
        // The cast expects the "Date" entry to hold a Date, which setCreationDate stores.
        return (Date) getMetadata("Date");
    }

    public void setCreationDate(Date creationDate) {
        addMetadata("Date", creationDate);
    }
}
