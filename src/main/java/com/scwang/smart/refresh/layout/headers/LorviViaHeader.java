/*
 * Drives a pull-to-refresh header that shows a spinning circle while loading, then a success or
 * failure icon that clears shortly after. onReleased, onStartAnimator and onStateChanged all end
 * in showLoading, which starts the spin once. onFinish stops it, shows one icon and posts a what-0
 * message that the handler uses to hide both icons. The circle's visibility is the shared flag
 * that a spin is already running.
 */
package com.scwang.smart.refresh.layout.headers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import dd.ddui.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class LorviViaHeader extends RelativeLayout implements RefreshHeader {

    /**
     * At 400 ms the hide message fires before the 500 ms that onFinish returns, so the icon clears
     * while the header is still open.
     */
    private static final Long hideDelay = 400L; //400毫秒之后隐藏刷新成功或失败说明
    private ImageView circleImage;
    private ImageView successImage;
    private ImageView failImage;

    /**
     * Built with no looper argument, so it is bound to the looper of the thread that constructs
     * the view; only what 0 from onFinish is handled.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
           if(msg.what == 0){
               // Both icons are hidden together, and only when both views were found in the
               // layout.
               if(null != successImage && null != failImage){
                   successImage.setVisibility(GONE);
                   failImage.setVisibility(GONE);
               }
            }
        }
    };

    public LorviViaHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LorviViaHeader(Context context) {
        this(context, null);
    }

    public LorviViaHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Inflating with no parent discards the layout's root params, so the centered WRAP_CONTENT
        // params built above are the ones used by addView.
        View view = View.inflate(getContext(), R.layout.dd_layout_refresh_header, null);

        circleImage = (ImageView) view.findViewById(R.id.dd_refresh_circle_iv);
        successImage = (ImageView) view.findViewById(R.id.dd_refresh_success_iv);
        failImage = (ImageView) view.findViewById(R.id.dd_refresh_fail_iv);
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
        // This shares the start path with onStartAnimator, so either call shows the spinner.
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

    private void showLoading(){
        // Repeated calls while the circle is shown leave the running spin alone; unlike the chat
        // header, no label is set here, only the circle.
        if(circleImage.getVisibility() != View.VISIBLE){
            circleImage.setVisibility(View.VISIBLE);
            RotateAnimation rotateAnimation = createRotateAnimation();
            //让imageView设置了就不动了,但是动画仍旧在执行
            circleImage.setAnimation(rotateAnimation);
            //启动动画
            circleImage.startAnimation(rotateAnimation);
        }
    }

    /**
     * 创建RotateAnimation对象
     *
     * @return 返回一个RotateAnimation动画
     */
    private RotateAnimation createRotateAnimation() {
        // Pivots at the image's center; with 1000 ms per cycle and infinite repeats it turns once
        // per second until onFinish clears it.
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
        showLoading();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean isSuccess) {
        // Clearing the animation and hiding the circle resets the guard in showLoading for the
        // next refresh.
        circleImage.clearAnimation();
        circleImage.setVisibility(GONE);
        // Only one icon is made visible; the other keeps whatever visibility it had.
        if(isSuccess){
            successImage.setVisibility(VISIBLE);
        }else{
            failImage.setVisibility(VISIBLE);
        }
        Message msg = new Message();
        // Example: a finish at time t hides both icons at t + 400 ms.
        msg.what = 0;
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
