package jd.dd.contentproviders.base;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * A batch of writes to the IM data provider whose change notifications are held back until
 * the batch ends.
 */
public class ContentProviderDecorator {
    private final ContentResolver mResolver;
    private final Uri[] mUris;

    public ContentProviderDecorator(ContentResolver resolver, Uri[] uris) {
        mResolver = resolver;
        mUris = uris;
    }

    public ContentResolver getContentResolver() {
        return mResolver;
    }

    public Uri[] getUris() {
        return mUris;
    }
}
