/*
 * Shows a full-screen, swipeable pager of the images passed in the launching intent, zooming in
 * from the tapped thumbnail on entry and back to it on exit. The entry and exit animations scale
 * and translate the current page's view. Their offsets come from a screen rectangle, taken either
 * from the ImageContent bounds or from a cached thumbnail view, while a black background fades in
 * or out. The activity listens to its own animators and flips canAnimate, so touches and new
 * transitions are held off while an animation runs. A downward drag on an unzoomed image shrinks
 * and fades it, and letting go past a threshold starts the exit. A long press loads the image as a
 * bitmap through Glide and posts a Message to messageHandler, which opens an overlay for QR
 * recognition or saving; saving runs on a worker thread and reports back through the same handler.
 */
package com.meltatix.imagebrowse.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jd.jm.util.LogUtil;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.sdk.R;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.imagebrowse.cache.ImageBrowseManager;
import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.listener.VisibilityListener;
import com.meltatix.imagebrowse.view.HackyViewPager;
import com.meltatix.imagebrowse.view.JMGifImageView;
import com.meltatix.imagebrowse.view.SlideOverlay;
import com.meltatix.imagebrowse.view.ZoomImageView;
import com.meltatix.imagebrowse.view2.ImageItemView;
import com.meltatix.permission.PermissionCallback;
import com.meltatix.permission.PermissionUtils;
import com.meltatix.event.EventBus2;
import com.meltatix.utils.AppUtils2;

import java.util.ArrayList;

/**
 * Acts as the listener for every ViewPropertyAnimator started here and for PhotoView taps, so a
 * tap on or beside the photo leads to the exit animation.
 */
public class JMImageBrowserActivity extends JMBaseActivity implements Animator.AnimatorListener , OnOutsidePhotoTapListener , OnPhotoTapListener {
    private Activity activity;
    /**
     * Duration in milliseconds for the background fades and the entry animations; the two exit
     * animations never call setDuration, so they run for the ViewPropertyAnimator default.
     */
    private static long animDuration = 200;

    HackyViewPager viewPager;
    private ArrayList<ImageContent> imageList;
    /**
     * Set as the decor view background. Its alpha (0 to 255) is animated on entry and exit and is
     * driven directly by the drag distance in dragView.
     */
    private Drawable backgroundDrawable ;

    /**
     * Shared by computeTransform and the animate methods: each transition computes them just
     * before it starts, and the next animateEnter or animateExitToThumb call reads them.
     */
    private float startTranslateX , startTranslateY ;
    private float startScaleX , startScaleY ;

    private ImageOperateDialog operateDialog;
    private float touchDownX;
    private float touchDownY;
    /**
     * dragged turns true once a downward drag has passed the threshold in the current gesture, and
     * it also stops onPhotoTap from exiting. shouldDismiss is recomputed on every drag move.
     */
    private boolean dragged;
    private boolean shouldDismiss;
    /**
     * browseType is compared with modeSave in loadAndDecodeQr and passed as the dialog type, where
     * it is compared with modeBrowse. Both are 1, so type 1 skips QR decoding and hides the
     * recognize button.
     */
    private final int modeBrowse = 1;
    private final int modeNone = 0;
    private final int modeSave = 1;
    private final int modeDefault = 0;
    /**
     * Vertical movement in pixels before a drag starts. dragView also subtracts it from the
     * translation, so the image does not jump by this amount when dragging begins.
     */
    private final int dragThreshold = 40;
    /**
     * canAnimate is false between onAnimationStart and onAnimationEnd. touchPending records that a
     * touch arrived during that time, so later moves of the same gesture are ignored until
     * ACTION_UP.
     */
    private boolean canAnimate = true;
    private boolean touchPending = false;
    private int browseType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        ButterKnife.bind(this);

        if(getIntent() == null) {
            finish();
        }
        activity = this;
        // The start index defaults to 0. A missing list becomes empty, so the adapter has no pages
        // and animateTransition returns early.
        int startPosition = getIntent().getIntExtra("JM_IMAGE_START_POS", 0);
        imageList = getIntent().getParcelableArrayListExtra("JM_IMAGE_LIST");
        if(imageList == null) {
            imageList = new ArrayList<>();
        }
        backgroundDrawable = new ColorDrawable(Color.BLACK);
        // View.setBackground needs API 16, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setBackground(backgroundDrawable);
        }
        viewPager = (HackyViewPager) findViewById(R.id.brower_view_pager);
        // The adapter is set before setCurrentItem so the start page exists. The entry animation
        // only registers a pre-draw hook here, because the page has not been laid out yet.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(startPosition, false);
        animateTransition(false);

        //是否要二维码检测
        browseType = getIntent().getIntExtra("type", 0);
    }

    /**
     * Returns the view most recently recorded by setPrimaryItem; this is null until the pager has
     * chosen a primary page.
     */
    private ImageItemView getCurrentImageView() {
        return ((ImagePagerAdapter) viewPager.getAdapter()).getCurrentView();
    }

    /**
     * 根据是进入还是退出呈现不同的动画效果
     * @param isExit 是否为退出， true表示退出，false表示进入
     */
    private void animateTransition(final boolean isExit) {
        // Returns without animating while another animation runs or when the current index has no
        // ImageContent. On exit the thumbnail target is chosen in this order: a cached view for
        // this page, then the content bounds, else a shrink to the centre.
        if(!canAnimate) { return; }
        int index = viewPager.getCurrentItem();
        ImageContent imageContent = null;
        if(index < imageList.size()) {
            imageContent = imageList.get(index);
        }
        if(imageContent == null) {
            return;
        }
        if(!isExit) {
            final ImageContent snapshot = imageContent;
            viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes it run for a single frame. By then the
                    // page view has its final size and screen position for computeTransform to
                    // measure, and returning true lets that frame draw.
                    viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                    View imageView = getCurrentImageView().getView();
                    Runnable startRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // ofInt with "alpha" calls Drawable.setAlpha on each frame, fading
                            // from the 0 that animateEnter sets up to fully opaque.
                            ObjectAnimator oa = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 255);
                            oa.setDuration(animDuration);
                            oa.start();
                        }
                    };
                    if(snapshot.bounds != null) {
                        computeTransform(false, imageView, snapshot.bounds);
                        animateEnter(imageView, startRunnable);
                    }else {
                        animateEnterScale(imageView, startRunnable);
                    }
                    return true;
                }
            });

        }else {
            Runnable startAnimRunnable = new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator oa = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0);
                    oa.setDuration(animDuration);
                    oa.start();
                }
            };

            Runnable endAnimRunnable = new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            };

            View imageView = getCurrentImageView().getView();
            if(imageView == null) {
                return;
            }
            // The cache is keyed by the page index as a string, e.g. "3". If the cache is
            // non-empty but holds no entry for this page, the scale exit is used even when bounds
            // exist.
            if(!ImageBrowseManager.getInstance().getViewCache().isEmpty()){
                View view = ImageBrowseManager.getInstance().getViewCache().get(viewPager.getCurrentItem() + "");
                if(view != null) {
                    computeTransform(true, imageView, ImageBrowseManager.getViewRectOnScreen(view));
                    animateExitToThumb(imageView, startAnimRunnable, endAnimRunnable);
                }else {
                    animateExitScale(imageView, startAnimRunnable, endAnimRunnable);
                }
            }else if(imageContent.bounds != null){
                computeTransform(true, imageView, imageContent.bounds);
                animateExitToThumb(imageView, startAnimRunnable, endAnimRunnable);
            }else {
                animateExitScale(imageView, startAnimRunnable, endAnimRunnable);
            }
        }
    }

    /**
     * 计算图片动画的平移量以及缩放比例
     * @param needSave true表示退出动画，false表示进入动画
     * @param imageView 进行动画的View
     * @param rect 动画View对应的缩略图视图在屏幕中的位置
     */
    private void computeTransform(boolean needSave, View imageView , Rect rect) {
        // Entering, the translation moves the view's centre onto the rect centre. Example: rect
        // left 100, width 100 (centre 150); view at x 0, width 1080 (centre 540); startTranslateX
        // = 150 - 540 = -390. Exiting, the result is the current translation plus the shift from
        // locations + width*scale/2 to the rect centre, because the view may already be dragged
        // and scaled.
        int[] locations = new int[2];
        imageView.getLocationOnScreen(locations);
        if(!needSave) {
            startTranslateX = rect.left + rect.width() / 2 - (locations[0] + imageView.getWidth() / 2);
            startTranslateY = rect.top + rect.height() / 2 - (locations[1] + imageView.getHeight() / 2);
        }else {
            startTranslateX = -(locations[0] + imageView.getWidth() * imageView.getScaleX() / 2.0f - imageView.getTranslationX() - (rect.left + rect.width() / 2));
            startTranslateY = -(locations[1] + imageView.getHeight() * imageView.getScaleY() / 2.0f - imageView.getTranslationY() - (rect.top + rect.height() /2));
        }
        // The scale is the thumbnail size over the view's current on-screen size, e.g. 270 / 1080
        // = 0.25. If that rect lookup returns null, the unscaled view width and height are used
        // instead.
        Rect old = ImageBrowseManager.getViewRectOnScreen(imageView);
        if(old != null){
            startScaleX = (float)rect.width() / (float)old.width();
            startScaleY = (float)rect.height() / (float)old.height();
        }else if(rect != null){
            startScaleX = (float)rect.width() / (float)imageView.getWidth();
            startScaleY = (float)rect.height() / (float)imageView.getHeight();
        }
    }

    /**
     * 出现动画的实现
     * @param imageView 点击的视图对
     * @param startRunnable 动画开始过需要运行的Runnable
     */
    public void animateEnter(View imageView , Runnable startRunnable){
        // Puts the view at the thumbnail's position and scale, then animates it to identity. Alpha
        // 0 is set first so the start action's fade begins from transparent.
        backgroundDrawable.setAlpha(0);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setTranslationX(startTranslateX);
            imageView.setTranslationY(startTranslateY);
            imageView.setScaleX(startScaleX);
            imageView.setScaleY(startScaleY);
            ViewPropertyAnimator amin=imageView.animate();
            amin.setListener(this);
            amin.setDuration(animDuration)
                    .translationX(0)
                    .translationY(0)
                    .scaleX(1)
                    .scaleY(1)
                    .withStartAction(startRunnable);
        }
    }

    /**
     * 出现动画的基于Scale的实现
     * @param imageView 点击的视图对
     * @param startRunnable 动画开始过需要运行的Runnable
     */
    private void animateEnterScale(View imageView , Runnable startRunnable){
        // Grows the view from zero scale around its pivot, which is the view centre unless
        // changed; used when the content has no thumbnail bounds.
        backgroundDrawable.setAlpha(0);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setScaleX(0);
            imageView.setScaleY(0);
            ViewPropertyAnimator amin=imageView.animate();
            amin.setListener(this);
            amin.setDuration(animDuration)
                    .scaleY(1)
                    .scaleX(1)
                    .withStartAction(startRunnable);
        }
    }

    /**
     * 返回动画，包括平移和缩放，需要分别计算差值
     * @param imageView 进行动画的View, 可能经过了平移缩放的变化
     * @param startRunnable 动画开始前需要进行的Runnable
     * @param endAnimRunnable 动画结束是需要进行的Runnable
     */
    public void animateExitToThumb(View imageView , Runnable startRunnable , Runnable endAnimRunnable){
        // Animates from the current transform to the values from computeTransform. The end action
        // calls finish, so the activity closes only when the image has reached the thumbnail.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewPropertyAnimator amin=imageView.animate();
            amin.setListener(this);
            amin.translationX(startTranslateX)
                    .translationY(startTranslateY)
                    .scaleX(startScaleX)
                    .scaleY(startScaleY)
                    .withStartAction(startRunnable)
                    .withEndAction(endAnimRunnable);
        }
    }


    /**
     * 退出动画的Scale实现
     */
    private void animateExitScale(View imageView , Runnable startRunnable , Runnable endAnimRunnable){
        // Shrinks the view to nothing while the background fades, then finishes the activity; used
        // when no thumbnail rectangle is known.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewPropertyAnimator amin=imageView.animate();
            amin.setListener(this);
            amin.scaleX(0.0f)
                    .scaleY(0.0f)
                    .withStartAction(startRunnable)
                    .withEndAction(endAnimRunnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ImageItemView imageView = getCurrentImageView();
        //canAnimate控制器viewPagerView内部可能存在的手势拖动下的缩放
        if (!canAnimate) {
            touchPending = true;
            return true;
        }
        if(imageView == null || !(imageView.getViewScale() == imageView.getViewMinScale())
                || !canAnimate) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        // A new gesture clears the drag flags and records the origin that dragView measures from.
        if(action == MotionEvent.ACTION_DOWN) {
            dragged = false;
            shouldDismiss = false;
            touchDownX = ev.getX();
            touchDownY = ev.getY();
        }else if(action == MotionEvent.ACTION_MOVE) {
            // Moves that follow a touch made during an animation are dropped until ACTION_UP
            // clears the flag.
            if (touchPending) {
                return true;
            }
            float eventX = ev.getX();
            float eventY = ev.getY();
            float deltaX = eventX - touchDownX;
            float deltaY = eventY - touchDownY;
            float absDeltaY = Math.abs(deltaY);
            float absDeltaX = Math.abs(deltaX);
            // && binds tighter than ||, so once dragged is set every move drags, even back upward.
            // Example: down at y 500, move to y 560 with x changed by 20: 60 > 40 and 60 > 20, so
            // dragging starts.
            if (deltaY > 0 && absDeltaY > dragThreshold && absDeltaY > absDeltaX || dragged) {
                //dragged为true表示该次touch期间已经拖动过了
                dragView(imageView.getView(), eventY);
                // Returning false keeps drag moves from reaching the pager and image view, so the
                // pager does not also scroll.
                return false;
            }
        }else if(action == MotionEvent.ACTION_UP) {
            if (touchPending) {
                touchPending = false;
            }
            // Releasing after shrinking past the dismiss point plays the exit animation from the
            // dragged position.
            if (dragged && shouldDismiss) {
                animateTransition(true);
                return false;
            } else if(!shouldDismiss){
                // Otherwise the view snaps back without animation. After a real drag the UP
                // becomes CANCEL, so the child does not see a tap that would start the exit.
                resetDrag(imageView.getView());
                if (dragged) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * part is the drag distance over the pager height. Example: height 2000, drag 300 gives part
     * 0.15 and partInv 0.85, so alpha is 216 and scale 0.85, and shouldDismiss is true because
     * 0.85 < 0.9. The dismiss point is 10% of the height, here 200 px.
     */
    private void dragView(View view, float eventY) {
        dragged = true;
        float deltaY = eventY - touchDownY;
        if(eventY > touchDownY) {
            float part = deltaY / viewPager.getHeight();
            float partInv = 1.0f - part;
            backgroundDrawable.setAlpha((int)(255 * partInv));
            view.setScaleX(partInv);
            view.setScaleY(partInv);
            if(partInv < 0.9f) {
                shouldDismiss = true;
            }else {
                shouldDismiss = false;
            }
        }
        // The translation follows the finger in every case, minus the threshold (300 - 40 = 260
        // above). Above the start point, scale and alpha keep their last values.
        view.setTranslationY(deltaY - dragThreshold);
    }

    /**
     * Restores full background opacity and identity scale and translation at once, with no
     * animation.
     */
    private void resetDrag(View view) {
        backgroundDrawable.setAlpha(255);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * 返回方法
     */
    @Override
    public void finish() {
        // Clears the shared thumbnail cache so a later browser does not animate to this screen's
        // views. A zero window transition is used because the activity runs its own animations.
        super.finish();
        ImageBrowseManager.clearViewCache();
        overridePendingTransition( 0 , 0);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // A tap that ends a drag gesture does not start the exit.
        if(!dragged) {
            if(canAnimate) {
                animateTransition(true);
            }
        }
    }

    @Override
    public void onOutsidePhotoTap(ImageView view) {
        if(canAnimate) {
            animateTransition(true);
        }
    }

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected boolean isPortraitOnly() {
        return false;
    }

    @Override
    public void onContentReady() {

    }

    @Override
    public String getPageID() {
        return null;
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // canAnimate stays false for the length of any animation started here, which gates
        // dispatchTouchEvent, the tap handlers and animateTransition.
        canAnimate = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        canAnimate = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Builds a page for each imageList entry when the pager asks for it, and remembers the primary
     * page's image view for the animations and the drag logic.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ImageItemView currentView;
        @Override
        public int getCount() {
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Inflates the page layout and picks a GIF view when the path ends with "gif", else a zoom
         * view. It gives that view the id browser_imageview so setPrimaryItem can find it, and a
         * click on it exits.
         */
        public View createPageView(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.jm_image_detail, null);
            final ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.jm_image_detail_pb);
            final FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.br_root_layout);
            ImageItemView imageItemView = null;
            final ImageContent content = imageList.get(position);
            if (content != null) {
                if (content.path != null && content.path.endsWith("gif")) {
                    JMGifImageView gifImageView = new JMGifImageView(JMImageBrowserActivity.this);
                    imageItemView = gifImageView;
                    gifImageView.setId(R.id.browser_imageview);
                    frameLayout.addView(gifImageView , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
                    gifImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            animateTransition(true);
                        }
                    });
                } else {
                    ZoomImageView zoomImageView = new ZoomImageView(JMImageBrowserActivity.this);
                    imageItemView = zoomImageView;
                    zoomImageView.setId(R.id.browser_imageview);
                    frameLayout.addView(zoomImageView , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
                    zoomImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            animateTransition(true);
                        }
                    });
                }

                // Both listeners hide the progress bar on success or failure and return false,
                // which lets Glide go on to handle the result on the target itself.
                RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if(e != null) {
                            Log.d("onException", e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);
                        }else {
                            Log.d("onException","null:  model:" + model + " isFirstResource: " + isFirstResource);
                        }
                        if(progressbar != null && progressbar.isShown()) {
                            progressbar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(progressbar != null && progressbar.isShown()) {
                            progressbar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                };

                RequestListener<Drawable> requestClearWhite = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if(e != null) {
                            Log.d("onException", e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);
                        }else {
                            Log.d("onException","null:  model:" + model + " isFirstResource: " + isFirstResource);
                        }
                        if(progressbar != null && progressbar.isShown()) {
                            progressbar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(progressbar != null && progressbar.isShown()) {
                            progressbar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                };
                if(content.type == ImageContent.TYPE_IMAGE) {
                    imageItemView.loadImage(content.path, progressbar);
                }else if(content.type == ImageContent.TYPE_AUDIO){
                    imageItemView.loadImage(content.path, progressbar);
                }else {
                    try {
                        String path = content.path;
                        if(path != null) {
                            String head = path.substring(0, 5).toLowerCase();
                            if(head.startsWith("http") || head.startsWith("file:")) {
                                imageItemView.loadImage(path, progressbar);
                            }else {
                                imageItemView.loadImage("file://" + path, progressbar);
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // A long press with a non-empty path starts the QR/save flow. It returns false, so the
            // long click is reported as not consumed.
            if (imageItemView != null) imageItemView.getView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtil.logDebugWithTag("zhuguang====","onLongClick");
                    if (content == null || TextUtils.isEmpty(content.path)) {
                        return false;
                    }
                    loadAndDecodeQr(activity, content.path);
                    return false;
                }
            });

            // The page root is both added to the container and returned as the key object, which
            // isViewFromObject compares by identity.
            container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The ViewPager calls this for the page in front, so currentView follows swipes and
            // the animations always act on the visible image.
            currentView = (ImageItemView)((View) object).findViewById(R.id.browser_imageview);
        }

        public ImageItemView getCurrentView() {
            return currentView;
        }
    }


    /**
     * Bottom overlay with recognize, save and cancel buttons; the type hides either the recognize
     * or the save button. Every button hides the overlay after its action.
     */
    public class ImageOperateDialog extends SlideOverlay implements View.OnClickListener {
        private Button recognizeButton;
        private Button cancelButton;
        private Button saveButton;
        private String imagePath; //默认图片地址

        public ImageOperateDialog(Context context, int type) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.image_operate_select_dialog, contentContainer);
            recognizeButton = (Button) findContentViewById(R.id.btn_recognitionQR);
            cancelButton = (Button) findContentViewById(R.id.btn_cancel);
            saveButton = (Button) findContentViewById(R.id.btn_saveImage);

            saveButton.setOnClickListener(this);
            recognizeButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            if(type == modeBrowse) {
                recognizeButton.setVisibility(View.GONE);
                setOutsideTouchable(true);
            }else {
                saveButton.setVisibility(View.GONE);
                setOutsideTouchable(true);
            }
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public void onClick(View v) {
            // Passed to saveImageToGallery, whose save callbacks fill it in and send it to
            // messageHandler.
            Message message = new Message();
            if (v.getId() == R.id.btn_recognitionQR) {
                // The recognize button does not decode here: it posts the stored path, which holds
                // the decoded QR text in decode mode, on EventBus2 under this tag.
                EventBus2.getInstance().post(imagePath, "RXBUS_QR_IMAGE_ONLONGCLICK");
            } else if (v.getId() == R.id.btn_cancel) {

            } else if (v.getId() == R.id.btn_saveImage) {
                // Saving starts only once storage permission is granted; on a plain denial a toast
                // is shown.
                PermissionUtils.requestPermission(activity, R.string.meltatix_permission_savepic_denied, new PermissionCallback() {
                    @Override
                    public void onPermissionGet() {
                        saveImageToGallery(message, imagePath);
                    }
                    @Override
                    public void onPermissionDeniedAndNeverAsked() {}

                    @Override
                    public void onPermissionDenied() {
                        ToastHelper.showToast(activity, "没有存储权限，保存失败");
                    }
                });
            }

            operateDialog.hide();
        }
    }

    /**
     * Returns early if the activity is destroyed, since Glide will not start a load for a
     * destroyed activity. In save mode any bitmap that loads opens the dialog with the URL.
     * Otherwise the bitmap is scanned for a QR code, and the dialog opens only when decoding
     * succeeds.
     */
    public void loadAndDecodeQr(final Activity activity, final String imageUrl) {
        // 有则解析二维码没有不用管保存按钮出去
        if (activity.isDestroyed()) {
            LogUtil.logDebugWithTag("zhuguang===", "activity.isDestroyed");
            return;
        }
        if (browseType == modeSave) {
            Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    onBitmapReady((Bitmap) resource, transition);
                }

                public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (bitmap != null) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = imageUrl;
                        messageHandler.sendMessage(message);
                    }
                }
            });
        } else {
            Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    onBitmapReady((Bitmap) resource, transition);
                }

                public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Holds one ARGB int per pixel, e.g. 1000 x 1000 pixels is a million ints.
                        // ZXing turns these into luminance values and a binarized bitmap for the
                        // QR reader.
                        int[] pixels = new int[width * height];
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                        QRCodeReader reader = new QRCodeReader();
                        Result re = null;
                        try {
                            re = reader.decode(binaryBitmap);
                        } catch (NotFoundException e) {
                            e.printStackTrace();
                        } catch (ChecksumException e) {
                            e.printStackTrace();
                        } catch (FormatException e) {
                            e.printStackTrace();
                        }
                        // If no code is found, the three exceptions are only printed and nothing
                        // is posted, so a long press on an image without a QR code shows no
                        // dialog.
                        if (re != null) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = re.getText();
                            messageHandler.sendMessage(message);
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the image as a bitmap, then writes it on a new thread. Each callback sets what 1 with
     * obj 1 for shown or 0 for hidden, and the handler shows the matching toast on the main
     * thread.
     */
    private void saveImageToGallery(final Message message, final String imageUrl) {
        Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                onBitmapReady((Bitmap) resource, transition);
            }

            public void onBitmapReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils2.saveImage(activity, bitmap, new VisibilityListener() {
                            @Override
                            public void onShow() {
                                message.what = 1;
                                message.obj = 1;
                                messageHandler.sendMessage(message);
                            }

                            @Override
                            public void onHide() {
                                message.what = 1;
                                message.obj = 0;
                                messageHandler.sendMessage(message);
                            }
                        });
                    }
                }).start();
            }
        });
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so UI work from Glide callbacks and the save thread runs there. For what 0 it
     * creates the dialog once with browseType and updates its path before each show; for what 1 it
     * toasts the save result.
     */
    @SuppressLint("HandlerLeak")
    final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if(operateDialog == null) {
                        operateDialog = new ImageOperateDialog(mSelf, browseType);
                    }
                    String data = (String) msg.obj;
                    operateDialog.setImagePath(data);
                    operateDialog.show();
                    break;
                }
                case 1:
                    if (((Integer)msg.obj) == 1) {
                        ToastHelper.showToast(activity, "保存成功", Toast.LENGTH_SHORT);
                    } else if (((Integer)msg.obj) == 0) {
                        ToastHelper.showToast(activity, "保存失败", Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    };
}
