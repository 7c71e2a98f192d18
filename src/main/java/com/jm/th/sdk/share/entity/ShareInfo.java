/*
 * Holds one share's content and the channels it may go to, and travels between components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so adding or reordering a field means changing both together. Channels are kept as one
 * comma-separated string, which getChannelList splits into ids.
 */
package com.jm.th.sdk.share.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What to share and where: the page (url, title, texts, icon or image) and the channels offered,
 * a comma-separated list of channel ids ("Line,Facebook,...").
 */
public class ShareInfo implements Parcelable {

    private String url;
    private String title;
    private String subtitle;
    private String description;
    private String summary;
    private String shareText;
    private String iconUrl;
    private String imageUrl;
    private byte[] imageBytes;
    /**
     * Set by setChannels with a full list or by setChannel with one id; either call replaces the
     * whole value.
     */
    private String channels;
    private String wxContent;
    private String wxMomentsContent;
    private String shareDefaultComment;

    public ShareInfo() {
    }

    /**
     * Field order here must match writeToParcel, since a Parcel holds values without names.
     */
    protected ShareInfo(Parcel in) {
        url = in.readString();
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        summary = in.readString();
        shareText = in.readString();
        iconUrl = in.readString();
        imageUrl = in.readString();
        // createByteArray returns null for an array written as null, so a missing image survives
        // the round trip.
        imageBytes = in.createByteArray();
        channels = in.readString();
        wxContent = in.readString();
        wxMomentsContent = in.readString();
        shareDefaultComment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeString(summary);
        dest.writeString(shareText);
        dest.writeString(iconUrl);
        dest.writeString(imageUrl);
        dest.writeByteArray(imageBytes);
        dest.writeString(channels);
        dest.writeString(wxContent);
        dest.writeString(wxMomentsContent);
        dest.writeString(shareDefaultComment);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable; the Android runtime uses it to rebuild instances from a Parcel.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * The text shared with the link.
     */
    public String getText() {
        // Reads shareText, which setShareText writes; no getter exists under that field's own
        // name.
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    /**
     * Offers only the one channel.
     */
    public void setChannel(String channel) {
        // Replaces any earlier list, so calling it twice keeps only the second channel.
        this.channels = channel;
    }

    /**
     * The channel ids, in the order given.
     */
    public List<String> getChannelList() {
        List<String> list = new ArrayList<>();
        // Null or empty channels yields an empty, modifiable list rather than null.
        if (TextUtils.isEmpty(channels)) {
            return list;
        }
        // Example: " Line, ,Facebook" gives [Line, Facebook]. Each piece is trimmed and empty
        // pieces are dropped, but duplicates are kept.
        for (String c : Arrays.asList(channels.split(","))) {
            if (!TextUtils.isEmpty(c.trim())) {
                list.add(c.trim());
            }
        }
        return list;
    }

    public String getWxContent() {
        return wxContent;
    }

    public void setWxContent(String wxContent) {
        this.wxContent = wxContent;
    }

    public String getWxMomentsContent() {
        return wxMomentsContent;
    }

    public void setWxMomentsContent(String wxMomentsContent) {
        this.wxMomentsContent = wxMomentsContent;
    }

    public String getShareDefaultComment() {
        return shareDefaultComment;
    }

    public void setShareDefaultComment(String shareDefaultComment) {
        this.shareDefaultComment = shareDefaultComment;
    }
}
