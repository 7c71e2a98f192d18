/*
 * Builds a dimmed full-screen layer whose content frame is pinned to the top or bottom edge, and
 * attaches it to the activity's content root. The content slides in or out while the background
 * fades. show() adds the layer and starts both animations. hide() plays the exit animation,
 * removes the layer only after it ends, then notifies the DismissListener. The animating flag and
 * the parent check in isShowing keep repeated show or hide calls from stacking. Subclasses fill
 * contentContainer and look up their views through findContentViewById.
 */
package com.meltatix.imagebrowse.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.jm.sdk.R;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.utils.AppUtils;

/**
 * Listens to its own alpha animator so it can push each value onto the background drawable.
 */
public class SlideOverlay implements ValueAnimator.AnimatorUpdateListener {
    protected Context context;
    private ViewGroup rootContainer;
    protected ViewGroup backgroundLayer;
    protected ViewGroup contentContainer;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Last background alpha applied, from 0 to 150 on the drawable's 0–255 scale.
     */
    private int alpha;
    /**
     * True from the start of hide() until the layer is removed; blocks a second hide in that
     * window.
     */
    private boolean animating;
    protected DismissListener dismissListener;
    /**
     * 1 slides from the top; any other value, including the default 0, slides from the bottom.
     */
    private int position = 0;

    protected SlideOverlay(Context context) {
        this.context = context;
        buildViews();
    }

    /**
     * @param position 1 表示从顶部滑入, 其他值表示从底部滑入
     */
    protected SlideOverlay(Context context, int position) {
        this.context = context;
        this.position = position;
        buildViews();
    }

    protected void buildViews() {
        rootContainer = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Full width and only as tall as its content, with gravity chosen by position so the
        // content hugs the top or bottom edge.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, getGravity());
        backgroundLayer = new FrameLayout(context);
        backgroundLayer.setBackgroundColor(Color.BLACK);
        // Clickable so touches on the dimmed area are consumed instead of reaching the views
        // underneath.
        backgroundLayer.setClickable(true);
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (getGravity() == Gravity.TOP && context instanceof JMSimpleActivity) {
            // 从顶部滑入时向下偏移
            backgroundParams.topMargin = AppUtils.getStatusBarHeight((JMSimpleActivity) context);

        }
        backgroundLayer.setLayoutParams(backgroundParams);

        contentContainer = new FrameLayout(context);
        contentContainer.setId(R.id.content_container);
        contentContainer.setLayoutParams(contentParams);
        backgroundLayer.addView(contentContainer);
        // getGravity and createAnimation both read position, so it must be set before buildViews
        // runs, as both constructors do; the two animations are built once and reused.
        showAnimation = createAnimation(true);
        hideAnimation = createAnimation(false);
    }

    protected int getGravity() {
        if (position == 1) {
            return Gravity.TOP;
        }
        return Gravity.BOTTOM;
    }

    private void attachView(View content) {
        rootContainer.addView(content);
        // Only the content frame slides; the background layer itself just fades through
        // animateAlpha.
        contentContainer.startAnimation(showAnimation);
        animateAlpha(true);
    }

    public void show() {
        // Prevents adding the same layer twice, which addView would reject with an
        // IllegalStateException because the layer already has a parent.
        if (isShowing()) {
            return;
        }
        attachView(backgroundLayer);
    }

    public boolean isShowing() {
        // Showing means this overlay's background layer is attached under the content root.
        return backgroundLayer.getParent() == rootContainer;
    }

    public void hide() {
        // 如果动画正在执行,直接返回,不执行下面的流程
        if (animating || !isShowing())
            return;

        // The listener is replaced on every hide, so only the latest one runs.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Removal is posted to the root's message queue rather than done inside the
                // animation callback. animating is cleared only then, so hide stays blocked until
                // the layer is actually gone.
                rootContainer.post(new Runnable() {

                    public void run() {
                        rootContainer.removeView(backgroundLayer);
                        animating = false;
                        if (dismissListener != null) {
                            dismissListener.onDismiss(SlideOverlay.this);
                        }
                    }
                });
            }
        });
        contentContainer.startAnimation(hideAnimation);
        animateAlpha(false);
        // The end callback runs later on the main thread, so it cannot clear this flag before it
        // is set here.
        animating = true;
    }

    public Animation createAnimation(boolean show) {
        int anim = -1;
        if (position == 1) {
            anim = show ? R.anim.slide_in_from_top : R.anim.slide_out_to_top;
        } else {
            anim = show ? R.anim.slide_in_from_bottom : R.anim.slide_out_to_bottom;
        }
        if (anim != -1) {
            return AnimationUtils.loadAnimation(context, anim);
        }
        return null;
    }

    public void animateAlpha(boolean in) {
        ObjectAnimator objanimator;
        if (in) {
            // Fades from 0 to 150, about 59% opacity (150/255); the exit runs the same range in
            // reverse.
            objanimator = ObjectAnimator.ofInt(this, "alpha", new int[]{0, 150});
        } else {
            objanimator = ObjectAnimator.ofInt(this, "alpha", new int[]{150, 0});
        }

        int duration = context.getResources().getInteger(R.integer.anim_duration_medium);
        objanimator.setDuration(duration);
        // Each frame's value reaches the background through onAnimationUpdate.
        objanimator.addUpdateListener(this);
        objanimator.start();
    }

    public interface DismissListener {
        void onDismiss(Object object);
    }

    public SlideOverlay setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // Any down press that reaches the background layer starts hide(). Returning false lets
            // the clickable layer still consume the event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                SlideOverlay.this.hide();
            }
            return false;

        }
    };

    public SlideOverlay setOutsideTouchable(boolean outsideTouchable) {
        if (backgroundLayer != null) {
            if (outsideTouchable) {
                backgroundLayer.setOnTouchListener(outsideTouchListener);
            } else {
                backgroundLayer.setOnTouchListener(null);
            }
        }
        return this;
    }

    public View findContentViewById(int id) {
        return contentContainer.findViewById(id);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        // The background is the color drawable set by setBackgroundColor in buildViews, so
        // changing its alpha dims only the black fill, not the content frame.
        alpha = (Integer) paramValueAnimator.getAnimatedValue();
        if (backgroundLayer != null)
            backgroundLayer.getBackground().setAlpha(alpha);
    }
}
