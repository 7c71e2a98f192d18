// Stand-in for Matisse: picks images for an activity's result. Here the system's content picker is asked
// (ACTION_GET_CONTENT, several when more than one may be chosen); obtainPathResult turns the picked items into file
// paths (copying content the provider gives no file for into the app's cache).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.zhihu.matisse.engine.impl.GlideEngine;

public final class Matisse {

    /** Extra of a result that already carries file paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static Context appContext;
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The file paths of the picked items of a picker result. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ArrayList<String> given = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (given != null) {
            return given;
        }
        // Matisse itself takes the paths only from the extra above; reading the clip or data URI,
        // and copying non-file content into the cache, happens only in this stub.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addPath(paths, data.getData());
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return;
            }
            File copy = File.createTempFile("matisse", ".img", appContext.getCacheDir());
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            paths.add(copy.getAbsolutePath());
        } catch (Exception e) {
            android.util.Log.w("Matisse", "cannot read " + uri, e);
        }
    }

    /** The picker's settings. */
    public static final class SelectionCreator {

        private final Activity activity;
        private final Set<MimeType> mimeTypes;
        /**
         * countable, spanCount, thumbnailScale and imageEngine are kept but never read in this
         * stub, whereas Matisse uses them to lay out its own grid.
         */
        private boolean countable;
        private int maxSelectable = 1;
        private int spanCount = 3;
        private float thumbnailScale = 0.5f;
        private Object imageEngine;

        SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
            this.activity = activity;
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator countable(boolean value) {
            countable = value;
            return this;
        }

        public SelectionCreator maxSelectable(int max) {
            maxSelectable = max;
            return this;
        }

        public SelectionCreator spanCount(int count) {
            spanCount = count;
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            thumbnailScale = scale;
            return this;
        }

        public SelectionCreator imageEngine(GlideEngine engine) {
            imageEngine = engine;
            return this;
        }

        /** Opens the picker; the result comes to the activity's onActivityResult with this request code. */
        public void forResult(int requestCode) {
            // Matisse opens its own picker screen here; this stub asks the system's content picker
            // instead.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            List<String> types = new ArrayList<>();
            for (MimeType t : mimeTypes) {
                types.add(t.toString());
            }
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            activity.startActivityForResult(pick, requestCode);
        }
    }
}
