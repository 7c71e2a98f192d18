package jd.dd.waiter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.adapter.ViewPagerAdapter;
import jd.dd.waiter.ui.base.BaseActivity;

/**
 * The pictures of a chat shown big, one page each, from the one tapped (extras: "images", a list
 * of {@link ImageInfo} or of the image messages; "index"; "myPin"). A tap closes it, a long press saves the picture or adds
 * it to the emoji, and the button below loads the original of the page shown.
 */
public class ActivityImagePreview extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_MY_PIN = "myPin";

    private ViewPager mPager;
    private TextView mIndexText;
    private TextView mOriginalText;
    private ViewPagerAdapter mAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_image_preview);
        mPager = findViewById(R.id.image_preview_pager);
        mIndexText = findViewById(R.id.image_preview_index_tv);
        mOriginalText = findViewById(R.id.image_preview_original_tv);

        Intent intent = getIntent();
        ArrayList<ImageInfo> images = new ArrayList<>();
        Serializable extra = intent.getSerializableExtra(EXTRA_IMAGES);
        if (extra instanceof List) {
            for (Object item : (List<Object>) extra) {
                if (item instanceof ImageInfo) {
                    images.add((ImageInfo) item);
                } else if (item instanceof TbChatMessages) {
                    images.add(ImageInfo.from((TbChatMessages) item));
                }
            }
        }
        int index = Math.max(0, Math.min(intent.getIntExtra(EXTRA_INDEX, 0), images.size() - 1));

        mAdapter = new ViewPagerAdapter(this, intent.getStringExtra(EXTRA_MY_PIN), images, mOriginalText);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        mPager.setCurrentItem(index, false);
        onPageSelected(index);
        mOriginalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.showOrginal(mPager.getCurrentItem());
                mOriginalText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** Shows "n/total", and the original button only for a picture not sent as its original. */
    @Override
    public void onPageSelected(int position) {
        int count = mAdapter.getCount();
        mIndexText.setText(count == 0 ? "" : (position + 1) + "/" + count);
        ImageInfo info = mAdapter.item(position);
        mOriginalText.setVisibility(info != null && info.getOriginal() != 1 && !TextUtils.isEmpty(info.getUrl())
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * One picture of a chat message: its url, local files, whether the original was sent, and the
     * message (msgId, group gid) it belongs to.
     */
    public static class ImageInfo implements Serializable {
        private String url;
        private String localPath;
        private String thumbnailPath;
        private int original;
        private String appType;
        private String gid;
        private String msgId;

        /** The picture of an image message. */
        public static ImageInfo from(TbChatMessages msg) {
            ImageInfo info = new ImageInfo();
            info.url = msg.url;
            info.localPath = msg.localFilePath;
            info.thumbnailPath = msg.ThumbnailPath;
            info.original = msg.original ? 1 : 0;
            info.appType = msg.app;
            info.gid = msg.gid;
            info.msgId = msg.msgid;
            return info;
        }

        public String getUrl() {
            return url;
        }

        public String getLocalPath() {
            return localPath;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public int getOriginal() {
            return original;
        }

        public String getAppType() {
            return appType;
        }

        public String getGid() {
            return gid;
        }

        public String getMsgId() {
            return msgId;
        }
    }
}
