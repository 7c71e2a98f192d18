/*
 * Callback that receives the chosen image paths, or an error message, from image selection.
 */
package com.obdanor.picture;

import java.util.List;

/**
 * 图片选择回调
 */
public interface ImageSelectCallback {

    void onSuccess(List<String> resultList);

    void onFailure(String errMsg);

}
