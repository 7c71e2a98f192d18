package com.jd.picturemaster.model;

import com.jd.picturemaster.entry.Image;

import java.util.List;

/**
 * Result of compressing a list of pictures.
 */
public interface CompressListener {

    void onSuccess(List<Image> data);

    void onError(String msg);
}
