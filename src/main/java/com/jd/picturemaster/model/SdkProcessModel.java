/*
 * Drives remote editing of picked images. uploadImage sends one local file and stores the returned
 * url with status 257. The whitening, realistic-smoothing and watermark calls post those urls as
 * JSON and write the returned result urls back onto the same Image objects. downLoadImage fetches
 * a result, or reads a local file, for saving. Status codes set on each Image steer later calls,
 * since list2String only sends images marked 257 and uploadImage picks its file by process status.
 * All results come back through callbacks that carry the caller's position.
 */
package com.jd.picturemaster.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jd.picturemaster.base.BaseMvpModel;
import com.jd.picturemaster.base.MasterConstant;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.utils.ThreadManager;
import com.jd.picturemaster.utils.compress.BatchCompressCallback;
import com.jd.picturemaster.utils.compress.CompressImgUtil;
import com.jd.picturemaster.utils.http.OkHttp3Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 图片处理Model
 */

public class SdkProcessModel extends BaseMvpModel {

    /**
     * Set by deletePicture from the given context's application context and read by its background
     * task; a null context leaves the previous value in place.
     */
    private Context applicationContext;

    public interface UploadImgCallBack {
        void onSuccess(int position, Image image);

        void onError(int position, String msg, Image image);
    }

    /**
     * 上传图片
     */
    public void uploadImage(final int position, final Image image, final UploadImgCallBack callBack) {
        // 272: 原图, 277: 临时图, 其他: 裁剪图
        String path = image.getProcessStatus() == 272 ? image.getPath() : (image.getProcessStatus() == 277 ? image.getTempPath() : image.getCropPath());
        final File file = new File(path);
        final String url = "https://upload.example/mwp/mobileDispatch?api=diqinGw.upload&client=android&serverName=diqin&appName=diqinGw";
        // Every failure path, whether transport, missing url or bad JSON, marks the image with
        // upload status 258 before calling onError.
        OkHttp3Utils.getInstance().uploadFile(url, file, new OkHttp3Utils.HttpCallBack() {
            @Override
            public void onFailure(int code, String errorMsg) {
                image.setUploadStatus(258);
                callBack.onError(position, "上传图片失败", image);
            }

            @Override
            public void onSuccess(int code, String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing data object yields an empty url, which fails the suffix test below
                    // and is treated as an upload error.
                    JSONObject data = (JSONObject) jsonObject.opt("data");
                    String imgUrl = data == null ? "" : data.optString("url");
                    // Only urls ending in jpg or png count as success; for example, a url ending
                    // in .jpeg, or an empty string, goes to onError.
                    if (imgUrl.endsWith("jpg") || imgUrl.endsWith("png")) {
                        image.setUrl(imgUrl);
                        image.setUploadStatus(257);
                        callBack.onSuccess(position, image);
                    } else {
                        image.setUploadStatus(258);
                        callBack.onError(position, "上传图片失败", image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    image.setUploadStatus(258);
                    callBack.onError(position, "解析数据失败", image);
                }
            }
        });
    }

    public interface ProcessCallBack {

        void onSuccess(int position, List<Image> data);

        void onError(int position, String msg);
    }

    /**
     * 美白嫩肤
     */
    public void whiteBeauty(final int position, final List<Image> data, final ProcessCallBack callBack) {
        // The body holds only images already uploaded with status 257; see list2String.
        JSONObject jsonObject = list2String(data);
        String json = String.valueOf(jsonObject);
        OkHttp3Utils.getInstance().doPost("https://photo.example/white_refine", json, new OkHttp3Utils.HttpCallBack() {
            @Override
            public void onFailure(int code, String errorMsg) {
                callBack.onError(position, errorMsg);
            }

            @Override
            public void onSuccess(int code, String body) {
                try {
                    JSONArray jsonArray = new JSONArray(body);

                    // 同时返回Jpg，png
                    List<Image> images = new ArrayList<>();

                    // The response length is checked against data.size(), not against the number
                    // of urls sent, so with 3 images of which 2 were uploaded, a 2-entry reply
                    // goes to onError.
                    if (data.size() > 0 && data.size() == jsonArray.length()) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject resultObject = jsonArray.getJSONObject(i);
                            // Entries are matched to images by index, so the reply order must
                            // follow the order of data.
                            Image image = data.get(i);
                            if (resultObject != null) {
                                // A JPEG result reuses the original Image, while a PNG result is
                                // added as a clone, so two inputs that each return both give four
                                // entries: jpg1, png1, jpg2, png2.
                                String jpgUrl = resultObject.optString("JPEG");
                                if (!TextUtils.isEmpty(jpgUrl)) {
                                    image.setProcessUrl("https://img.example/mweb/" + jpgUrl);
                                    image.setProcessStatus(274);
                                    image.setSelectProcess(false);
                                    image.setServerImageType(0);
                                    image.setPng(false);
                                    images.add(image);
                                }
                                String pngUrl = resultObject.optString("PNG");
                                if (!TextUtils.isEmpty(pngUrl)) {
                                    //如果不为空，再加一张
                                    Image pngImage = image.clone();
                                    pngImage.setProcessUrl("https://img.example/mweb/" + pngUrl);
                                    pngImage.setProcessStatus(274);
                                    pngImage.setSelectProcess(false);
                                    pngImage.setPng(true);
                                    pngImage.setServerImageType(1);
                                    images.add(pngImage);
                                }
                            }
                        }
                        // When no entry had a JPEG or PNG url, the untouched input list is
                        // returned as a success.
                        if (images.size() > 0) {
                            callBack.onSuccess(position, images);
                        } else {
                            callBack.onSuccess(position, data);
                        }
                    } else {
                        callBack.onError(position, "处理失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(position, "处理失败");
                }
            }
        });
    }

    /**
     * 写实磨皮
     */
    public void realBeauty(final int position, final List<Image> data, final ProcessCallBack callBack) {

        JSONObject jsonObject = list2String(data);
        String json = String.valueOf(jsonObject);
        OkHttp3Utils.getInstance().doPost("https://photo.example/real_refine", json, new OkHttp3Utils.HttpCallBack() {
            @Override
            public void onFailure(int code, String errorMsg) {
                callBack.onError(position, errorMsg);
            }

            @Override
            public void onSuccess(int code, String body) {
                try {
                    // Each array element is a path string; it is appended to the image host
                    // prefix, and a suffix of png or PNG sets the PNG flag.
                    JSONArray jsonArray = new JSONArray(body);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Image image = data.get(i);
                        if (jsonArray.getString(i).endsWith("png") || jsonArray.getString(i).endsWith("PNG")) {
                            image.setPng(true);
                        } else {
                            image.setPng(false);
                        }
                        image.setProcessUrl("https://img.example/mweb/" + jsonArray.getString(i));
                        image.setProcessStatus(275);
                        image.setSelectProcess(false);
                    }
                    // The same list is returned, with its Image objects updated in place and
                    // marked with process status 275.
                    callBack.onSuccess(position, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(position, "处理失败");
                }
            }
        });
    }

    /**
     * 加水印
     */
    public void addLogo(final int position, final Image logoImage, final List<Image> data, final ProcessCallBack callBack) {
        JSONObject jsonObject = list2String(data);
        try {
            // The logo's url is shortened the same way as the image urls and sent beside them
            // under the key logo.
            String url = splitUrl(logoImage.getUrl());
            jsonObject.put("logo", url);
            String json = String.valueOf(jsonObject);
            OkHttp3Utils.getInstance().doPost("https://photo.example/logo_add", json, new OkHttp3Utils.HttpCallBack() {
                @Override
                public void onFailure(int code, String errorMsg) {
                    callBack.onError(position, errorMsg);
                }

                @Override
                public void onSuccess(int code, String body) {
                    try {
                        JSONArray jsonArray = new JSONArray(body);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Image image = data.get(i);
                            // optString yields an empty string for a missing entry, so such an
                            // image gets only the bare prefix as its process url and the non-PNG
                            // flag.
                            String urlStr = jsonArray.optString(i);
                            if (urlStr.endsWith("png") || urlStr.endsWith("PNG")) {
                                image.setPng(true);
                            } else {
                                image.setPng(false);
                            }
                            image.setProcessUrl("https://img.example/mweb/" + urlStr);
                            image.setProcessStatus(276);
                            image.setUploadStatus(256);
                        }
                        callBack.onSuccess(position, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(position, "处理失败");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"urls":[...]}, taking only images with upload status 257 and preferring the
     * processed url over the uploaded one, so an image already processed is sent in its processed
     * form to the next step.
     */
    private JSONObject list2String(List<Image> data) {
        JSONObject jsonObject = new JSONObject();
        List<String> path = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Image image = data.get(i);
            if (image.getUploadStatus() == 257) {
                String url = TextUtils.isEmpty(image.getProcessUrl()) ? image.getUrl() : image.getProcessUrl();
                String splitUrl = splitUrl(url);
                path.add(splitUrl);
            }
        }
        JSONArray jsonArray = new JSONArray(path);
        try {
            jsonObject.put("urls", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * If the url contains jfs and the text before the first jfs starts with http, the result is
     * jfs plus everything after it; for example, a host prefix followed by jfs/t1/a.jpg gives
     * jfs/t1/a.jpg. If that prefix does not start with http, only the prefix is kept, and a url
     * without jfs is returned unchanged.
     */
    private String splitUrl(String url) {
        if (url.contains("jfs")) {
            String[] split = url.split("jfs",2);
            String temp = split[0];
            if (temp.startsWith("http")) {
                url = "jfs" + split[1];
            }else {
                url = temp;
            }
        }
        return url;
    }

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(boolean isSuccess, Image image);

        void onDownLoadError();
    }


    /**
     * Both branches end in saveImage with the same context, savePath, image and callback, whether
     * the stream comes from a local file or from the download.
     */
    public void downLoadImage(final Context context, final String savePath, final Image image, final ImageDownLoadCallBack callBack) {
        final String processUrl = image.getProcessUrl();
        // Without a process url, the crop path is used, and the original path only when
        // MasterConstant.PROCESS_TYPE is 100; if neither is set, no callback is made.
        if (TextUtils.isEmpty(processUrl)) {
            String path = image.getCropPath();

            if (TextUtils.isEmpty(path) && MasterConstant.PROCESS_TYPE == 100) {
                path = image.getPath();
            }

            if (!TextUtils.isEmpty(path)) {
                try {
                    InputStream inputStream = new FileInputStream(new File(path));
                    saveImage(context, inputStream, savePath, image, callBack);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    callBack.onDownLoadError();
                }
            }

        } else {
            // The PNG flag follows the url suffix, png or PNG, and is set before the download
            // starts.
            image.setPng(processUrl.endsWith("png") || processUrl.endsWith("PNG"));
            OkHttp3Utils.getInstance().downLoad(processUrl, savePath, new OkHttp3Utils.HttpDownLoadCallBack() {
                @Override
                public void onSuccess(InputStream inputStream) {
                    saveImage(context, inputStream, savePath, image, callBack);
                }

                @Override
                public void onFailure() {
                    callBack.onDownLoadError();
                }
            });
        }
    }

    /**
     * 删除图片
     */
    public void deletePicture(Context context, final List<Image> datas) {
        if (context != null) {
            this.applicationContext = context.getApplicationContext();
        }
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                // count tracks successful deletions, and the pool is shut down only when it
                // matches the list size: 3 images with 2 deleted leave it running, while an empty
                // list gives 0 == 0 and shuts it down.
                int count = 0;
                boolean flag = false;
                for (Image image : datas) {
                    File file = new File(image.getPath());
                    // A missing file counts as not deleted and is not passed to notifyImage.
                    flag = file.exists() && file.delete();
                    if (flag) {
                        notifyImage(applicationContext, file);
                        count++;
                    }
                }
                if (count == datas.size()) {
                    ThreadManager.getThreadPollProxy().shutDown();
                }
            }
        });
    }

    /**
     * 压缩图片
     */
    public void compressImages(List<Image> data, String destPath, final CompressListener listener) {
        // Start and finish times are logged around the batch; launch receives true here, while the
        // picker model passes false.
        Log.v("PictureMaster", "开始压缩======" + new Date(System.currentTimeMillis()).toString());
        CompressImgUtil.build().loadList(data).setTargetDir(destPath).setCompressListener(new BatchCompressCallback() {
            @Override
            public void onSuccess(List<Image> data) {
                listener.onSuccess(data);
                Log.v("PictureMaster", "压缩完成======" + new Date(System.currentTimeMillis()).toString());
            }

            @Override
            public void onError(Throwable e) {
                // Only the throwable's message reaches the listener.
                listener.onError(e.getMessage());
            }

            @Override
            public void onStart() {
            }
        }).launch(true, false);
    }
}
