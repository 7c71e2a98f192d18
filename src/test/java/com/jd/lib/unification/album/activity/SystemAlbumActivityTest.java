/*
 * Covers the system picker and the preview screen. The picker test grants storage permissions,
 * opens SystemAlbumActivity, takes the ACTION_PICK intent it launches, answers it with a content
 * URI, and checks that path and type come back resolved through a fake media store under
 * "selcteMedias". The preview tests go through UnAlbumStartUtils.startPicturePreview: one opens
 * MediaPreviewActivity from the launched intent and checks its page labels and back button, and
 * the other checks the position carried when the path list holds an empty entry.
 */
package com.jd.lib.unification.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.jd.lib.unification.UnAlbumStartUtils;
import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemAlbumActivityTest {

    /** Media store row 42: a video. */
    public static class OneVideoProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any query gets an answer, but only a URI whose last segment is 42 gets a row. That
            // row holds two values, so the projection must have exactly two columns, path then
            // MIME type.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("42")) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/clip.mp4", "video/mp4"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void systemPickerResultIsResolvedThroughMediaStore() {
        // Registered inside this test because it is the only one here that queries the media
        // store.
        Robolectric.setupContentProvider(OneVideoProvider.class, MediaStore.AUTHORITY);
        // Granted before the activity is built, so setup runs with both permissions already held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumParam param = new AlbumParam();
        param.canSelectMediaCount = 1;
        Intent start = new Intent().putExtra("albumParam", param);
        SystemAlbumActivity activity = Robolectric.buildActivity(SystemAlbumActivity.class, start).setup().get();

        // By the end of setup() the activity has already launched the picker for a result, so it
        // is the next such start on the shadow.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // With a limit of one, the pick intent must not ask for multiple selection.
        assertFalse(pick.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE));

        // Delivering this result makes the activity query the fake provider; segment 42 matches,
        // so one video row comes back.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/42")));

        assertTrue(activity.isFinishing());
        ArrayList<LocalMedia> medias = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("selcteMedias");
        assertEquals(1, medias.size());
        assertEquals("/sdcard/DCIM/clip.mp4", medias.get(0).getPath());
        // The row's MIME type is video/mp4, so the item is not a picture.
        assertFalse(medias.get(0).isPicture());
    }

    @Test
    public void previewShowsPositionAndClosesOnBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/sdcard/a.jpg");
        paths.add("");
        paths.add("/sdcard/b.jpg");
        // The assertions below show the empty entry is left out: two pages remain, and the
        // requested index 1 lands on the second page.
        UnAlbumStartUtils.startPicturePreview(host, paths, 1);
        Intent preview = shadowOf(host).getNextStartedActivity();

        MediaPreviewActivity activity = Robolectric.buildActivity(MediaPreviewActivity.class, preview).setup().get();
        assertEquals("2", ((TextView) activity.findViewById(R.id.currentPage)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.pageCount)).getText().toString());

        activity.findViewById(R.id.lib_ec_album_preview_back).performClick();
        // Advancing the main looper by a second runs work the back button posts, including delayed
        // work, before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewOpensTheTappedPicturePastAnEmptyPath() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> paths = new ArrayList<>();
        paths.add("");
        paths.add("/sdcard/a.jpg");
        paths.add("/sdcard/b.jpg");
        UnAlbumStartUtils.startPicturePreview(host, paths, 2);
        // Index 2 in the given list becomes position 1 because the one empty path before it is
        // dropped.
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("position", -1));
    }
}
