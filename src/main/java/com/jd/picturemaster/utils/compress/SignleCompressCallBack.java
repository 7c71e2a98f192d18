package com.jd.picturemaster.utils.compress;

import java.io.File;

/**
 * Result of compressing one picture; called on the main thread.
 */
public interface SignleCompressCallBack {

    void onStart();

    void onSuccess(File resultFile);

    void onError(Throwable e);
}
