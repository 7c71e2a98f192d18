/*
 * Drives a pull-to-refresh header for a chat screen: a spinning circle and a status line while
 * loading, then a loaded or failed line that clears shortly after. The refresh layout calls
 * onReleased, onStartAnimator and onStateChanged, which all end in showLoading. onFinish stops the
 * spin, shows the result and posts a what-0 message that the main-thread handler uses to hide both
 * texts. The circle's visibility is the shared flag that a spin is already running.
 */
package com.scwang.smart.refresh.layout.headers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import jd.dd.waiter.util.StringUtils;

public class LorviViaChattingHeader extends RelativeLayout implements RefreshHeader {

    /**
     * At 400 ms the hide message fires before the 500 ms that onFinish returns, so the result line
     * clears while the header is still open.
     */
    private static final Long hideDelay = 400L; //400毫秒之后隐藏刷新成功或失败说明
    private ImageView circleImage;
    private TextView successText;
    private TextView failText;

    /**
     * Tied to the main looper so the delayed hide runs on the UI thread; only what 0, sent by
     * onFinish, is handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (null != successText) {
                    successText.setVisibility(GONE);
                }

                if (null != failText) {
                    failText.setVisibility(GONE);
                }
            }
        }
    };

    public LorviViaChattingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LorviViaChattingHeader(Context context) {
        this(context, null);
    }

    public LorviViaChattingHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // A null root drops the layout's own root params, so the centered WRAP_CONTENT params
        // built above apply when it is added.
        View view = View.inflate(getContext(), R.layout.dd_layout_chatting_refresh_header, null);

        circleImage = (ImageView) view.findViewById(R.id.dd_refresh_circle_iv);
        successText = view.findViewById(R.id.dd_refresh_success_tv);
        failText = view.findViewById(R.id.dd_refresh_fail_tv);
        addView(view, params);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Goes through the same start path as onStartAnimator, so both show the spinner.
        onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        showLoading();
    }

    private void showLoading() {
        // Repeated calls while the circle is shown leave the running spin alone instead of
        // restarting it; onFinish hides the circle so the next refresh starts a new one.
        if (circleImage.getVisibility() != View.VISIBLE) {
            circleImage.setVisibility(View.VISIBLE);
            RotateAnimation rotateAnimation = createRotateAnimation();
            //让imageView设置了就不动了,但是动画仍旧在执行
            circleImage.setAnimation(rotateAnimation);
            //启动动画
            circleImage.startAnimation(rotateAnimation);
        }
        // The success view doubles as the loading label; onFinish later swaps its text for the
        // loaded string.
        successText.setVisibility(VISIBLE);
        successText.setText(StringUtils.string(getContext(), R.string.dd_chat_loading_id));
    }

    /**
     * 创建RotateAnimation对象
     *
     * @return 返回一个RotateAnimation动画
     */
    private RotateAnimation createRotateAnimation() {
        // Pivots at half the image's own width and height, so with the 1000 ms duration below it
        // turns once per second about its center.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置匀速运动
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //设置播放时间
        rotateAnimation.setDuration(1000);
        //设置无限循环play
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        ////setFillAfter(boolean):如果设置为true,控件会停留在执行结束的状态,譬如说透明度。
        rotateAnimation.setFillAfter(true);
        //设置动画开始执行的时间
        rotateAnimation.setStartOffset(10);
        return rotateAnimation;
    }

    @Override
    public void onMoving(boolean isDragging, float percentX, int offsetX, int offsetMax, int offsetMin) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Runs on every state change, so the loading label is rewritten each time while the
        // visibility guard keeps the spin steady.
        showLoading();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean isSuccess) {
        circleImage.clearAnimation();
        circleImage.setVisibility(GONE);
        if (isSuccess) {
            successText.setVisibility(VISIBLE);
            successText.setText(StringUtils.string(getContext(), R.string.dd_chat_loaded_id));
        } else {
            // On failure the label is hidden and the separate fail view, whose text comes from the
            // layout, is shown.
            successText.setVisibility(GONE);
            failText.setVisibility(VISIBLE);
        }
        Message msg = new Message();
        msg.what = 0;
        // Example: a finish at time t hides both texts at t + 400 ms, whichever result was shown.
        handler.sendMessageDelayed(msg, hideDelay);
        // The refresh layout keeps the header open this many milliseconds after finishing.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Colors passed in are ignored; the background is always white.
        setBackgroundColor(Color.WHITE);
    }
}
