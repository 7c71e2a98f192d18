/*
 * Runs PhotoAlbumActivity against a fake media-store provider, registered before each test, so the
 * grid is filled from four fixed rows. Each test opens the activity with an AlbumParam in the
 * "albumParam" extra, finds its GridView by walking the view tree, and taps cells by position.
 * Together they check the selection limit, the order of the returned items, the pictures-only
 * filter, and that a single-pick album returns as soon as one item is tapped.
 */
package com.jd.lib.unification.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoAlbumActivityTest {

    /**
     * The device's media store: three pictures and one video, newest first.
     */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Each row holds path, MIME type, media type and duration in milliseconds.
         * MatrixCursor.addRow needs one value per column, so these rows only fit a four-column
         * projection given in this order.
         */
        static final Object[][] ROWS = {
                {"/sdcard/DCIM/a.jpg", "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0L},
                {"/sdcard/DCIM/b.mp4", "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 8000L},
                {"/sdcard/DCIM/c.png", "image/png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0L},
                {"/sdcard/DCIM/d.jpg", "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0L},
        };

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are whatever projection the caller asked for; the selection
            // string and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> types = Arrays.asList(args);
            // A row is kept only when its media type, turned into a string, is among the selection
            // args. For example, image-only args drop b.mp4 and leave three rows, which is the
            // count the pictures-only test expects.
            for (Object[] row : ROWS) {
                if (types.contains(String.valueOf(row[2]))) {
                    cursor.addRow(row);
                }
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

    @Before
    public void setUp() {
        // Registering under MediaStore.AUTHORITY sends the activity's media-store queries to the
        // fake; it has to happen before open() so the first query already sees it.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
    }

    private PhotoAlbumActivity open(AlbumParam param) {
        // The activity reads its settings from the "albumParam" extra, and setup() takes it
        // through create, start and resume.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("albumParam", param);
        ActivityController<PhotoAlbumActivity> controller =
                Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup();
        return controller.get();
    }

    private static GridView grid(Activity activity) {
        return findGrid(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first GridView in child order, or null if there is none;
     * it is package-visible so PhotoAlbumOnJvmTest can reuse it.
     */
    static GridView findGrid(android.view.View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(GridView grid, int position) {
        // performItemClick calls the grid's item-click listener with a null view and the position
        // as id, so no laid-out cell is needed.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void listsMediaStoreAndReturnsPickedItemsUpToLimit() {
        AlbumParam param = new AlbumParam();
        param.canSelectMediaCount = 2;
        PhotoAlbumActivity activity = open(param);
        GridView grid = grid(activity);
        assertEquals(4, grid.getAdapter().getCount());

        // With a limit of 2, a.jpg and c.png are picked, and the third tap on d.jpg leaves the
        // count at two.
        tap(grid, 0);
        tap(grid, 2);
        tap(grid, 3); // over the limit: refused
        assertEquals(2, activity.getSelectedMedia().size());

        // After a.jpg is released, c.png and then b.mp4 are held, so the result follows pick
        // order, c.png before b.mp4, rather than grid order.
        tap(grid, 0); // unpick, then pick the video
        tap(grid, 1);
        ShadowActivity shadow = shadowOf(activity);
        // "Done" is the last view of the title bar
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup titleBar = (android.view.ViewGroup) root.getChildAt(0);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The key is spelled "selcteMedias", exactly as the activity writes it.
        ArrayList<LocalMedia> result = shadow.getResultIntent().getParcelableArrayListExtra("selcteMedias");
        assertEquals(2, result.size());
        assertEquals("/sdcard/DCIM/c.png", result.get(0).getPath());
        assertEquals("/sdcard/DCIM/b.mp4", result.get(1).getPath());
        assertFalse(result.get(1).isPicture());
        // The 8000 comes straight from the fourth column of the fake video row.
        assertEquals(8000L, result.get(1).getDuration());
    }

    @Test
    public void picturesOnlyAndSinglePickReturnsAtOnce() {
        AlbumParam param = new AlbumParam();
        // With loadCameraOrVideo at 1 the grid shows only the three pictures, so position 1 is
        // c.png.
        param.loadCameraOrVideo = 1;
        param.canSelectMediaCount = 1;
        PhotoAlbumActivity activity = open(param);
        GridView grid = grid(activity);
        assertEquals(3, grid.getAdapter().getCount());

        // With a limit of 1, this one tap finishes the activity, and no Done press is needed.
        tap(grid, 1);
        assertTrue(activity.isFinishing());
        ArrayList<LocalMedia> result = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("selcteMedias");
        assertEquals(1, result.size());
        assertEquals("/sdcard/DCIM/c.png", result.get(0).getPath());
    }
}
