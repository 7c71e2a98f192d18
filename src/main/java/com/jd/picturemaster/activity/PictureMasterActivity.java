/*
 * Drives one picture master session with no layout of its own. On first creation it reports the
 * album page and opens the album, capped at the session's maximum count. The returned media are
 * turned into Image objects and compressed into the app cache. The compressed paths, or a failure
 * text, go to the callback stored in MasterConstant, and every path ends by finishing the
 * activity.
 */
package com.jd.picturemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.lib.unification.album.activity.PhotoAlbumActivity;
import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.picturemaster.base.MasterConstant;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.model.CompressListener;
import com.jd.picturemaster.model.SdkSelectPictureModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one picture master session without a screen of its own: opens the album for up to
 * {@link MasterConstant#maxImageNum} pictures, compresses the picked ones into the cache and hands
 * their paths to {@link MasterConstant#callBack}.
 */
public class PictureMasterActivity extends Activity {

    /**
     * Page number reported for the album page.
     */
    static final int PAGE_SELECT = 1;
    /**
     * Request code that tells the album's result apart in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the album was already started, so it is not opened again; its result still
        // arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        if (MasterConstant.pageMai != null) {
            MasterConstant.pageMai.pageMai(PAGE_SELECT);
        }
        AlbumParam param = new AlbumParam();
        param.loadCameraOrVideo = 1;
        param.canSelectMediaCount = MasterConstant.maxImageNum;
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.putExtra("albumParam", param);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM) {
            return;
        }
        // Read under the key "selcteMedias" exactly as spelled; a missing intent yields null.
        ArrayList<LocalMedia> medias = data == null ? null : data.<LocalMedia>getParcelableArrayListExtra("selcteMedias");
        // A non-OK result, a missing list and an empty list are all reported as "cancel".
        if (resultCode != RESULT_OK || medias == null || medias.isEmpty()) {
            if (MasterConstant.callBack != null) {
                MasterConstant.callBack.onFailure("cancel");
            }
            finish();
            return;
        }
        List<Image> images = new ArrayList<>();
        for (LocalMedia media : medias) {
            String mime = media.getPictureType();
            // PNG is chosen when the MIME type ends in "png" in any case, e.g. "image/PNG"; a null
            // type counts as not PNG.
            Image image = new Image(media.getPath(), mime != null && mime.toLowerCase().endsWith("png"));
            image.setName(new File(media.getPath()).getName());
            images.add(image);
        }
        // Compressed copies go to the cache subdirectory "picturemaster".
        String target = new File(getCacheDir(), "picturemaster").getAbsolutePath();
        new SdkSelectPictureModel().compressImages(images, target, new CompressListener() {
            @Override
            public void onSuccess(List<Image> data) {
                // Paths are sent in the order of the list the compressor hands back.
                List<String> paths = new ArrayList<>();
                for (Image image : data) {
                    paths.add(image.getPath());
                }
                if (MasterConstant.callBack != null) {
                    MasterConstant.callBack.onSuccess(paths);
                }
                finish();
            }

            @Override
            public void onError(String msg) {
                if (MasterConstant.callBack != null) {
                    MasterConstant.callBack.onFailure(msg);
                }
                finish();
            }
        });
    }
}
