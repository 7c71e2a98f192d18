/*
 * Handles the page call "previewImage" by opening the native image browser on a list of URLs. The
 * JSON parameters carry an optional "current" URL and an optional "urls" field holding a JSON
 * array; org.json's getString turns an array into its text, so both an array and its string form
 * are accepted. Each entry becomes an image ImageContent, and the browser starts at the first
 * entry equal to "current". Malformed JSON is reported through the callback instead of being
 * thrown, and other names go to the base handler.
 */
package com.obdanor.protocol.handler;

import android.text.TextUtils;

import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseJsHandler;
import com.meltatix.imagebrowse.cache.ImageBrowseManager;
import com.meltatix.imagebrowse.entity.ImageContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片预览
 */

public class ImagePreviewHandler extends BaseJsHandler {
    public ImagePreviewHandler(BridgeContext context) {
        super(context);
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
        switch (functionName) {

            case "previewImage": {
                // Null or empty params end here with an error message as the callback's first
                // argument and a null payload; the call still counts as handled.
                if(TextUtils.isEmpty(functionParams)){
                    callback.callback("param is empty...", null);
                    return true;
                }
                try {
                    // Stays 0 when "current" is missing, is empty, or matches no entry in "urls".
                    int index = 0;//代表第一张图片
                    JSONObject object = new JSONObject(functionParams);

                    String currentImgUrl = "";
                    if(object.has("current")){//当前的图片
                        currentImgUrl = object.getString("current");
                    }

                    ArrayList<ImageContent> imageUrls = new ArrayList<>();
                    if(object.has("urls")){
                        String urlString = object.getString("urls");
                        JSONArray jsonArray = new JSONArray(urlString);
                        if(jsonArray.length() > 0){
                            boolean isFound = false;
                            for(int i = 0; i < jsonArray.length(); i++){
                                String url = jsonArray.getString(i);
                                ImageContent imageUrl = new ImageContent(url, ImageContent.TYPE_IMAGE);
                                imageUrls.add(imageUrl);

                                // isFound keeps the first match. For example, current "b" with
                                // urls ["a","b","b"] gives index 1, and the later duplicate does
                                // not move it.
                                if(!isFound && currentImgUrl.equals(url)){
                                    isFound = true;
                                    index = i;
                                }
                            }
                        }
                    }

                    // Runs even when "urls" is absent, in which case an empty list is opened with
                    // index 0.
                    ImageBrowseManager.openBrowser(getActivity(), imageUrls, index);

                    callback.callbackOnSuccess((String)null);

                } catch (JSONException e) {
                    // A JSONException from either parse or from getString ends in this error
                    // callback, while other exception types propagate out of handle.
                    e.printStackTrace();
                    callback.callback("json exception...", null);
                }
                return true;
            }

        }
        return super.handle(functionName, functionParams, callback);
    }
}
