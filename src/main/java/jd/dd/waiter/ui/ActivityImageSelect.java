/*
 * Shows the pictures passed in the intent, stacked in a list, and returns them to the caller when
 * confirmed. getIntent packs the list as a serializable extra, and readImages unpacks and filters
 * it into mImages. onCreate then builds one ImageView per kept picture, and the confirm button
 * sends mImages back as the result.
 */
package jd.dd.waiter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import dd.ddui.R;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.util.album.Image;

/**
 * Shows the pictures chosen (a photo just taken, for instance) to confirm them: the confirm
 * button returns them under "ImagePathes"; back returns nothing.
 */
public class ActivityImageSelect extends BaseActivity {
    private static final String EXTRA_IMAGES = "images";

    /**
     * The extra key is private, so this method is how other classes hand the images to this
     * screen.
     */
    public static Intent getIntent(Context context, ArrayList<Image> images) {
        Intent intent = new Intent(context, ActivityImageSelect.class);
        intent.putExtra(EXTRA_IMAGES, images);
        return intent;
    }

    private ArrayList<Image> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_image_select);
        mImages = readImages();
        LinearLayout list = findViewById(R.id.image_select_list);
        for (Image image : mImages) {
            ImageView view = new ImageView(this);
            view.setAdjustViewBounds(true);
            // A picture whose file is missing still gets an empty ImageView, so the list keeps one
            // row per returned picture.
            if (!TextUtils.isEmpty(image.path) && new File(image.path).exists()) {
                // Decoded with the screen's width and height passed as the size limits.
                view.setImageBitmap(CommonUtil.loadBitmapFromStream(image.path, getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels));
            }
            list.addView(view);
        }
        TextView confirm = findViewById(R.id.image_select_confirm);
        // With no usable picture the button is disabled, so RESULT_OK never carries an empty list.
        confirm.setEnabled(!mImages.isEmpty());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The key carries the Image objects themselves, with thumbnailPath already filled
                // in by readImages, not bare path strings.
                data.putExtra("ImagePathes", mImages);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    /** The pictures of the intent; one without a thumbnail uses its own path as thumbnail. */
    @SuppressWarnings("unchecked")
    private ArrayList<Image> readImages() {
        ArrayList<Image> images = new ArrayList<>();
        Object extra = getIntent().getSerializableExtra(EXTRA_IMAGES);
        // Any extra that is not an ArrayList yields an empty list, and entries that are not an
        // Image or have an empty path are dropped.
        if (extra instanceof ArrayList) {
            for (Object o : (ArrayList<Object>) extra) {
                if (o instanceof Image && !TextUtils.isEmpty(((Image) o).path)) {
                    Image image = (Image) o;
                    // For example, an Image with path /sdcard/a.jpg and no thumbnail leaves with
                    // thumbnailPath /sdcard/a.jpg as well.
                    if (TextUtils.isEmpty(image.thumbnailPath)) {
                        image.thumbnailPath = image.path;
                    }
                    images.add(image);
                }
            }
        }
        return images;
    }
}
