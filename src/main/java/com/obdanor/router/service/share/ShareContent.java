package com.obdanor.router.service.share;

/**
 * {@link ShareInfo} built by a web page's share call: the page's link is the content url and
 * its text the content (the description).
 */
public class ShareContent extends ShareInfo {

    @Override
    public ShareContent setPlatform(int platform) {
        super.setPlatform(platform);
        return this;
    }

    @Override
    public ShareContent setShareType(int shareType) {
        super.setShareType(shareType);
        return this;
    }

    @Override
    public ShareContent setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public ShareContent setImageUrl(String imageUrl) {
        super.setImageUrl(imageUrl);
        return this;
    }

    public ShareContent setContentUrl(String url) {
        setUrl(url);
        return this;
    }

    public ShareContent setContent(String content) {
        setDescription(content);
        return this;
    }
}
