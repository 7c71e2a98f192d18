// Stand-in for the album library's ConfigBuilder: alreadyChosen(int) how many are already chosen, maxSize(int) the most
// in all, fileType(FILE_TYPE) what may be chosen, setIsShowCapture(boolean) whether the camera is offered,
// forResult(AlbumListener) opens the album and gives the choice to the listener.
package com.yu.bundles.album;

import android.app.Activity;
import android.content.Intent;

public class ConfigBuilder {

    public enum FILE_TYPE {
        IMAGE,
        VIDEO,
        IMAGE_AND_VIDEO
    }

    private final Activity activity;
    int alreadyChosen;
    int maxCount = 9;
    FILE_TYPE fileType = FILE_TYPE.IMAGE;
    boolean showCamera;

    ConfigBuilder(Activity activity) {
        this.activity = activity;
    }

    public ConfigBuilder alreadyChosen(int count) {
        alreadyChosen = count;
        return this;
    }

    public ConfigBuilder maxSize(int max) {
        maxCount = max;
        return this;
    }

    public ConfigBuilder fileType(FILE_TYPE type) {
        fileType = type;
        return this;
    }

    public ConfigBuilder setIsShowCapture(boolean camera) {
        showCamera = camera;
        return this;
    }

    public void forResult(AlbumListener listener) {
        AlbumActivity.pending = this;
        AlbumActivity.listener = listener;
        activity.startActivity(new Intent(activity, AlbumActivity.class));
    }

    String mimeType() {
        return fileType == FILE_TYPE.IMAGE ? "image/*" : fileType == FILE_TYPE.VIDEO ? "video/*" : "*/*";
    }
}
