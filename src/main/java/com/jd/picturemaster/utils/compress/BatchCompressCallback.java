package com.jd.picturemaster.utils.compress;

import com.jd.picturemaster.entry.Image;

import java.util.List;

/**
 * Result of compressing a list of pictures; called on the main thread.
 */
public interface BatchCompressCallback {

    void onStart();

    void onSuccess(List<Image> data);

    void onError(Throwable e);
}
