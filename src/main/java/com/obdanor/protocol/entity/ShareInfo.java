package com.obdanor.protocol.entity;

/**
 * What a page asks to share (JSON from the page): link, title, text, image, share type
 * (1 image, 2 text, 3 link) and platform (0 WeChat, 1 moments, 2 QQ, 3 favourites).
 */
public class ShareInfo {

    private String contentUrl;
    private String title;
    private String content;
    private String imageUrl;
    private int shareType;
    private int plateForm;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getPlateForm() {
        return plateForm;
    }

    public void setPlateForm(int plateForm) {
        this.plateForm = plateForm;
    }
}
