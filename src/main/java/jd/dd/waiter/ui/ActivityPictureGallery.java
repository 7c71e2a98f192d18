/*
 * Shows the paths of the device's images, newest first, in a checkable list and returns the
 * checked ones as Image objects. onCreate reads the limit, adds a done item to the navigation bar,
 * fills mPaths through loadPictures and then hands that same list to the adapter. Clicking done
 * walks mPaths in list order, collects checked rows up to the limit, and finishes with RESULT_OK.
 * Clicks on other items go to BaseActivity, which handles back.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import dd.ddui.R;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.util.album.Image;
import me.tangke.navigationbar.NavigationBarItem;

/**
 * Picks pictures of the device's gallery, at most the "max" extra; the result's "ImagePathes"
 * holds the picked ones and "ShowOriginal" whether they are sent uncompressed.
 */
public class ActivityPictureGallery extends BaseActivity {
    private static final String EXTRA_MAX = "max";

    private final ArrayList<String> mPaths = new ArrayList<>();
    private ListView mList;
    private int mMax;

    public static Intent getIntent(Context context, int max) {
        Intent intent = new Intent(context, ActivityPictureGallery.class);
        intent.putExtra(EXTRA_MAX, max);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 9, and zero or a negative value becomes 1; for example, max -3
        // gives 1, which makes the list single-choice.
        mMax = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 9));
        setContentView(R.layout.dd_activity_picture_gallery);
        getNavigationBar().getSecondaryNavigationBarItemGroup().addNavigationBarItem(getNavigationBar().newNavigationBarItem(R.id.gallery_done, getString(R.string.dd_gallery_done), 0, Gravity.RIGHT));
        mList = findViewById(R.id.gallery_list);
        mList.setChoiceMode(mMax > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        // Must run before the adapter is set, because the adapter wraps mPaths itself and is not
        // told of later additions.
        loadPictures();
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
    }

    /** The device's pictures, newest first. */
    private void loadPictures() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop, leaving the list empty.
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                mPaths.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // no gallery on this device: the list stays empty
        }
    }

    @Override
    public void onNavigationItemClick(NavigationBarItem item) {
        if (item.getId() != R.id.gallery_done) {
            super.onNavigationItemClick(item);
            return;
        }
        ArrayList<Image> images = new ArrayList<>();
        // Stops once mMax images are taken, so extra checked rows are dropped in list order; with
        // max 2 and rows 0, 3 and 5 checked, only rows 0 and 3 are returned.
        for (int i = 0; i < mPaths.size() && images.size() < mMax; i++) {
            if (mList.isItemChecked(i)) {
                Image image = new Image();
                image.path = mPaths.get(i);
                // The full picture also serves as its own thumbnail.
                image.thumbnailPath = mPaths.get(i);
                images.add(image);
            }
        }
        Intent data = new Intent();
        data.putExtra("ImagePathes", images);
        // Always false, so the pictures are never marked to be sent original.
        data.putExtra("ShowOriginal", false);
        setResult(RESULT_OK, data);
        finish();
    }
}
