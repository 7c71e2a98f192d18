/*
 * Shows a full-screen, swipeable pager of the LocalMedia list that startPreview passes as
 * "MEDIA_LIST" and "position", with a "current / total" counter. onCreate sizes the title bar,
 * reads the extras, finds the views, builds the adapter and wires the listeners. That order
 * matters because the adapter step needs both the data and the counter views. Closing goes through
 * DropDownViewPager: the back icon and system back both ask it to finish with an animation. Its
 * drag listener hides the chrome and pauses video while dragging, restores them if the drag is
 * abandoned, and finishes the activity on release.
 */
package com.jd.lib.unification.album.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.lib.unification.album.adapter.PreviewPictureAdapter;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.mInterface.IBack;
import com.jd.lib.unification.album.view.DropDownViewPager;
import com.jd.unalbumwidget.R;
import com.weltetia.common.DimensionUtil;
import com.weltetia.common.unification.statusbar.StatusBarUtil;

import java.util.ArrayList;

public class MediaPreviewActivity extends AlbumBaseActivity implements View.OnClickListener, IBack {

    private View mRootView;
    private ImageView backIv;
    private DropDownViewPager mViewPager;
    private RelativeLayout titleLayout;
    private TextView currentTv;
    private TextView countTv;

    private ArrayList<LocalMedia> mCurrentPhotoList;
    private PreviewPictureAdapter mPreviewPictureAdapter;
    /**
     * Used as the fallback when the intent has no "position" extra.
     */
    private int mCurrentPosition = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_album_media_priview_activity);
        titleLayout = findViewById(R.id.lib_ec_album_preview_title_bar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        if (StatusBarUtil.isImmersive(this)) {
            // In immersive mode the 49dp bar is made taller by the status-bar height.
            params.height = DimensionUtil.dip2px(this, 49f) + StatusBarUtil.getStatusBarHeight(this);
        } else {
            params.height = DimensionUtil.dip2px(this, 49f);
        }
        // getData and initViews must both run before initAdapter, which reads the list and writes
        // the counter views.
        getData();
        initViews();
        initAdapter();
        registerListener();
    }

    private void getData() {
        Intent intent = getIntent();
        // Null when the extra is missing; initAdapter then leaves the pager empty, but the
        // listeners are still registered.
        mCurrentPhotoList = intent.getParcelableArrayListExtra("MEDIA_LIST");
        mCurrentPosition = intent.getIntExtra("position", mCurrentPosition);
    }


    /**
     * init views
     */
    private void initViews() {
        mRootView = findViewById(R.id.lib_ec_album_preview_root);
        backIv = findViewById(R.id.lib_ec_album_preview_back);
        mViewPager = findViewById(R.id.lib_ec_album_preview_viewpager);
        currentTv = findViewById(R.id.currentPage);
        countTv = findViewById(R.id.pageCount);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        if (mCurrentPhotoList == null) {
            return;
        }
        // The counter is one-based, e.g. position 0 of 5 items shows "1" and "5".
        currentTv.setText(String.valueOf(mCurrentPosition + 1));
        countTv.setText(String.valueOf(mCurrentPhotoList.size()));
        mPreviewPictureAdapter = new PreviewPictureAdapter(getSupportFragmentManager(), mCurrentPhotoList);
        mViewPager.setAdapter(mPreviewPictureAdapter);
        setCurrentPosition();

    }

    /**
     * 设置当前位置
     */
    private void setCurrentPosition() {
        // The adapter is told the position before the pager jumps there; passing false makes the
        // jump without a scroll animation.
        mPreviewPictureAdapter.setCurrentPosition(mCurrentPosition);
        mViewPager.setCurrentItem(mCurrentPosition, false);
    }


    private void registerListener() {
        backIv.setOnClickListener(this);
        mViewPager.setDropViewPagerListener(dropViewPagerListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lib_ec_album_preview_back) {
            // "1" marks a close from the back icon and "4" a close from system back. Each is
            // passed to finishWithAnimation.
            onCooActivityBack("1");
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back does not finish directly; the activity closes when
        // the pager reports the release.
        onCooActivityBack("4");
    }

    @Override
    public void onCooActivityBack(String arg) {
        if(mViewPager!=null){
            mViewPager.finishWithAnimation(arg);
        }
    }

    @Override
    public int statusBarHint() {
       return  1;
    }

    /**
     * 下拉关闭监听
     */
    private DropDownViewPager.DropViewPagerListener dropViewPagerListener = new DropDownViewPager.DropViewPagerListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the current-page label changes; the total is fixed when the adapter is created.
            currentTv.setText(String.valueOf(position + 1));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public boolean canDropDown() {
            // A drag is allowed only when the visible fragment permits it, and never before the
            // adapter has a current fragment.
            if (mPreviewPictureAdapter != null
                    && mPreviewPictureAdapter.getCurrentFragment() != null) {
                return mPreviewPictureAdapter.getCurrentFragment().canDropDown();
            } else {
                return false;
            }
        }

        @Override
        public void onDropDownStart(boolean isVideo) {
            // While dragging, the background is cleared, any video is paused and the title is
            // hidden; onDropDownRecovered undoes these steps.
            if (mRootView != null)
                mRootView.setBackgroundColor(Color.TRANSPARENT);
            if (mPreviewPictureAdapter != null
                    && mPreviewPictureAdapter.getCurrentFragment() != null ) {
                mPreviewPictureAdapter.getCurrentFragment().pauseVideo();
            }
            if(titleLayout != null && titleLayout.getVisibility() == View.VISIBLE){
                titleLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onDropDownRecovered(boolean isVideo) {
            if (mRootView != null)
                mRootView.setBackgroundColor(Color.BLACK);
            if(titleLayout != null && titleLayout.getVisibility() == View.INVISIBLE){
                titleLayout.setVisibility(View.VISIBLE);
            }
            // Playback restarts only for video items when the drag is abandoned.
            if (isVideo && mPreviewPictureAdapter != null
                    && mPreviewPictureAdapter.getCurrentFragment() != null) {
                mPreviewPictureAdapter.getCurrentFragment().startVideoAfterInitAnimationEnd();
            }

        }

        @Override
        public void onDropDownRelease(String disappearTuchType, boolean animate) {
            finish();
            if (animate) {
                // When the release is animated, the default window transition is suppressed.
                overridePendingTransition(0, 0);
            }
        }

        @Override
        public Intent getIntent() {
            return MediaPreviewActivity.this.getIntent();
        }

        @Override
        @Nullable
        public String getUniqueIdentifier() {
            // The visible fragment's URI serves as the identifier; it is null until the adapter
            // has a current fragment.
            if (mPreviewPictureAdapter != null && mPreviewPictureAdapter.getCurrentFragment() != null) {
                return mPreviewPictureAdapter.getCurrentFragment().getUri();
            }
            return null;
        }

        @Override
        @Nullable
        public View getCurrentView() {
            if (mPreviewPictureAdapter != null && mPreviewPictureAdapter.getCurrentFragment() != null) {
                return mPreviewPictureAdapter.getCurrentFragment().getView();
            }
            return null;
        }
    };

}
