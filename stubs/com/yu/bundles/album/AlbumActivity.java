// Stand-in for the album library's album screen: asks the system's content picker for the files, copies each into the
// app's cache and gives their paths to the listener (or tells it the choice was more than allowed), then closes.
package com.yu.bundles.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity {

    static final int REQUEST_PICK = 1;
    static ConfigBuilder pending;
    static AlbumListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pending == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(pending.mimeType())
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pending.maxCount - pending.alreadyChosen > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ConfigBuilder config = pending;
        AlbumListener target = listener;
        pending = null;
        listener = null;
        if (requestCode == REQUEST_PICK && target != null) {
            List<String> paths = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        copy(clip.getItemAt(i).getUri(), paths);
                    }
                } else {
                    copy(data.getData(), paths);
                }
            }
            if (config != null && config.alreadyChosen + paths.size() > config.maxCount) {
                target.onFull(paths, String.valueOf(config.maxCount));
            } else {
                target.onSelected(paths);
            }
        }
        finish();
    }

    private void copy(Uri uri, List<String> paths) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return;
            }
            File file = File.createTempFile("album", ".img", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            android.util.Log.w("Album", "cannot read " + uri, e);
        }
    }
}
