package com.obdanor.router.service.share;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * What to share and where: platform, share type (link, image or text), title, link, description
 * and an image (a bitmap or an image url). The setters return this for chaining.
 */
public class ShareInfo {

    private int platform;
    private int shareType;
    private String title;
    private String url;
    private String description;
    private String imageUrl;
    private Bitmap image;
    private Bundle extra;

    public int getPlatform() {
        return platform;
    }

    public ShareInfo setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public int getShareType() {
        return shareType;
    }

    public ShareInfo setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ShareInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ShareInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShareInfo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Bitmap getImage() {
        return image;
    }

    public ShareInfo setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    /**
     * Platform-specific options handed to the share SDK, or null.
     */
    public Bundle getExtra() {
        return extra;
    }

    public ShareInfo setExtra(Bundle extra) {
        this.extra = extra;
        return this;
    }
}
