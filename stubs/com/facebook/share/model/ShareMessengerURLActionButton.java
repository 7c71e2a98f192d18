// Stand-in for the Facebook SDK's ShareMessengerURLActionButton: a Messenger button that opens a URL.
package com.facebook.share.model;

import android.net.Uri;

/**
 * A titled button whose URL, which may be null, becomes the link of the template content.
 */
public final class ShareMessengerURLActionButton {

    private final String title;
    private final Uri url;

    private ShareMessengerURLActionButton(Builder builder) {
        this.title = builder.title;
        this.url = builder.url;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUrl() {
        return url;
    }

    public static final class Builder {

        private String title;
        private Uri url;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public ShareMessengerURLActionButton build() {
            return new ShareMessengerURLActionButton(this);
        }
    }
}
