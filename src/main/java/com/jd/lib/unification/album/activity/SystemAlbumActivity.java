/*
 * Uses the platform's media picker for album selection. It reads the AlbumParam, shows a
 * selection-limit hint, obtains storage permission and launches the picker with request code 111.
 * The returned media are parsed and either returned at once under "selcteMedias", or merged with
 * earlier selections and sent to PicturePreviewActivity (request 1003), whose result is then
 * passed back. pickerStarted survives recreation, so a recreated activity waits for the pending
 * picker result instead of asking for permission and launching again. Any permission outcome other
 * than a grant, and any non-OK result, finishes the activity without setting a result, so the
 * caller receives RESULT_CANCELED.
 */
package com.jd.lib.unification.album.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.utils.AlbumHelper;
import com.jd.lib.unification.album.utils.AlbumUtils;
import com.jd.lib.unification.album.utils.LocalMediaCache;
import com.jd.lib.unification.album.utils.SystemAlbumUtils;
import com.jd.lib.unification.album.utils.permission.JdPermissionHelper;

import java.util.ArrayList;

/**
 * 调用系统相册
 */
public class SystemAlbumActivity extends AlbumBaseActivity {

    private AlbumParam albumParam;

    /**
     * Set right before each launch of the picker and saved in onSaveInstanceState.
     */
    private boolean pickerStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra, or one of another type, falls back to default options.
        if (intent.getParcelableExtra("albumParam") instanceof AlbumParam) {
            albumParam = intent.getParcelableExtra("albumParam");
        } else {
            albumParam = new AlbumParam();
        }
        if (savedInstanceState != null && savedInstanceState.getBoolean("pickerStarted")) {
            // The picker opened before recreation is still pending, so its result is awaited.
            pickerStarted = true;
            return;
        }
        // The hint appears only when more than one item may be chosen. For example, count 9 with
        // loadCameraOrVideo 0 gives the mixed-media message allowing at most one video; any other
        // loadCameraOrVideo value gives the images-only message.
        checkLocalCount();
        applyPermission();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("pickerStarted", pickerStarted);
    }

    private void checkLocalCount() {
        if (albumParam.canSelectMediaCount > 1) {
            int can = albumParam.canSelectMediaCount;
            String message = "";
            if (albumParam.loadCameraOrVideo == 0) {
                message = "您最多可以选择" + can + "个媒体文件，包括最多1个视频文件。";
            } else {
                message = "您最多可以选择" + can + "个图片";
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void applyPermission() {
        String[] permissions = null;
        // READ_EXTERNAL_STORAGE exists from API 16 (JELLY_BEAN), so older devices are asked only
        // for write access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }

        Bundle bundle = JdPermissionHelper.generateBundle("unification", PhotoAlbumActivity.class.getSimpleName(), "checkReadStoragePermission");
        // A non-empty custom tip replaces the helper's request text and turns on its own dialog.
        if (!TextUtils.isEmpty(AlbumHelper.permissionTipAlbum)) {
            bundle.putString("permissionSDKRequestTipMessage", AlbumHelper.permissionTipAlbum);
            bundle.putBoolean("permissionSDKShowJDDialog", true);
        }
        // true means the permissions are already granted, so the picker is launched just below;
        // otherwise only onGranted launches it and every other callback finishes.
        boolean hasOpen = JdPermissionHelper.hasGrantedPermissions(
                this,
                bundle,
                permissions,
                true,
                new JdPermissionHelper.PermissionResultCallBack() {
                    @Override
                    public void onGranted() {
                        pickerStarted = true;
                        SystemAlbumUtils.startSystemAlbumForResult(SystemAlbumActivity.this, albumParam, 111);
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }

                    @Override
                    public void onCanceled() {
                        finish();
                    }

                    @Override
                    public void onIgnored() {
                        finish();
                    }

                    @Override
                    public void onOpenSetting() {
                        finish();
                    }
                });
        if (hasOpen){
            pickerStarted = true;
            SystemAlbumUtils.startSystemAlbumForResult(SystemAlbumActivity.this, albumParam, 111);
        }
    }

    private void onConfirm(ArrayList<LocalMedia> medias) {
        Intent intent = new Intent();
        // The list can be null when parsing found nothing; "back_finish" is always set to true
        // alongside it.
        intent.putParcelableArrayListExtra("selcteMedias", medias);
        intent.putExtra("back_finish", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void goPreviewActivity(ArrayList<LocalMedia> mediaArrayList) {
        // A second call inside the double-click window is ignored.
        if (AlbumUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        // The list goes both into LocalMediaCache and into the intent extras.
        LocalMediaCache.getInstance().putList(mediaArrayList);

        intent.putExtra("source", "source");
        intent.putParcelableArrayListExtra("selcteMedias", mediaArrayList);
        intent.putExtra("position", 0);
        // loadCameraOrVideo 0 or 2 allows video, so the duration limits and editor action are
        // passed on.
        if (albumParam.loadCameraOrVideo == 0
                || albumParam.loadCameraOrVideo == 2) {
            intent.putExtra("loadVideo", true);
            intent.putExtra("videoMinDuration", albumParam.videoMinTime);
            intent.putExtra("videoMaxDuration", albumParam.videoMaxTime);
            intent.putExtra("videoEditoAction", albumParam.cameraOrVideoAction);
        }
        intent.putExtra("needEditorPic", albumParam.needEditorPic);
        intent.putExtra("picBeautifyAnimateSwitch", albumParam.showAnimatePic);
        intent.putExtra("canSelectedMediaCount", albumParam.canSelectMediaCount);
        intent.putExtra("source_system_album", albumParam.isUseSystemAlbum);
        startActivityForResult(intent, 1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview, or missing data, ends here with no result set.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 111) {
                ArrayList<LocalMedia> list = SystemAlbumUtils.parseData(this, data);
                // Preview is used only for multi-select with a non-null list and isUsePreviewPage
                // set; otherwise the picked list is returned directly.
                if (albumParam.canSelectMediaCount > 1
                        && list != null
                        && albumParam.isUsePreviewPage) {
                    if (albumParam.selectedMedia != null) {
                        // Each earlier selection removes at most one new item with the same path.
                        // The break is required because continuing a for-each after remove would
                        // throw ConcurrentModificationException. Example: selected [a, b] and
                        // picked [b, c] leave [c], and selectedMedia becomes [a, b, c]. The cast
                        // requires selectedMedia to be an ArrayList.
                        for (LocalMedia localMedia : albumParam.selectedMedia) {
                            for (LocalMedia selectedMedia : list) {
                                if (TextUtils.equals(localMedia.getPath(), selectedMedia.getPath())) {
                                    list.remove(selectedMedia);
                                    break;
                                }
                            }
                        }
                        albumParam.selectedMedia.addAll(list);
                        list = (ArrayList<LocalMedia>) albumParam.selectedMedia;
                    }
                    goPreviewActivity(list);
                } else {
                    onConfirm(list);
                }
            } else {
                // Any other request code here is the preview's result, whose "selcteMedias" list
                // becomes the final answer.
                ArrayList<LocalMedia> medias = data.getParcelableArrayListExtra("selcteMedias");
                onConfirm(medias);
            }
        } else {
            finish();
        }

    }

    @Override
    public int statusBarHint() {
        return 1;
    }
}
