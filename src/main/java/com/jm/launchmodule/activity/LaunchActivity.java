/*
 * Splash screen that decides where the app goes next and when. onContentReady settles whether the
 * user counts as logged in. Push launches go straight to navigation; otherwise a one-second timer
 * starts. On the second tick the timer shows a cached startup image with a three-second skip
 * countdown, or navigates at once, and the fifth tick forces navigation. The timer, countdown,
 * skip button and push path all set the shared flags timeUp and readyToNavigate and call
 * jumpToNextPage, which navigates only when both are true and then finishes the activity.
 */
package com.jm.launchmodule.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.jd.jm.launchmodule.R;
import com.jd.jm.launchmodule.R2;
import com.jm.launchmodule.customview.CircleTextProgressbar;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.trace.LoginTraceListener;
import com.meltatix.account.UserAccountManager;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.config.ConfigStore;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.event.EventBus2;
import com.meltatix.utils.NetUtil;
import com.meltatix.utils.RouterUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class LaunchActivity extends JMBaseActivity implements LoginTraceListener {

    @BindView(R2.id.iv_launch_bg)
    ImageView launcherIV;
    /**
     * Event name passed to PerformanceReporter on skip clicks and on every countdown progress
     * callback.
     */
    String skipEventName = "Start_StartPic_Skip";

    /**
     * Set by the login-failure event listener, possibly after onContentReady returns. It is read
     * only in jumpToNextPage, so a failure that arrives before navigation sends the user to the
     * login screen.
     */
    private boolean loginFailed;
    private boolean loggedIn;
    private boolean timeUp;
    private boolean readyToNavigate;

    final long fadeDurationMillis = 500;
    /**
     * The tick on which the startup image decision is made. The interval's first emission comes
     * one second after subscribing, so this is about two seconds in.
     */
    final int firstTickTarget = 2;

    private io.reactivex.disposables.Disposable countdownDisposable;
    /**
     * Skip countdown length; 3 seconds becomes 3000 ms for CircleTextProgressbar.
     */
    final long countdownSeconds = 3;
    private String startupImagePath;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_launch_activity;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isPortraitOnly() {
        return false;
    }

    @Override
    protected int getNavigationBarStyleId() {
        return R.style.BaseNavigationBarStyle_NoNavigationBar;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    public String getPageID() {
        return null;
    }

    @Override
    protected boolean needNavgationBarBackView() {
        return false;
    }

    @Override
    public void onContentReady() {
        setupImmersionBar();

        Intent intent = getIntent();
        // When this activity is not the task root and was started by a launcher MAIN intent, other
        // activities already sit beneath it. It then finishes without touching login state or
        // navigating.
        if (!isTaskRoot()) {
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // With a network, either an existing successful login or a true result from checkAutoLogin
        // counts as logged in. A later login-failure event can still override that through
        // loginFailed.
        if (NetUtil.isNetworkConnected(LaunchActivity.this)) {
            if (UserAccountManager.getInstance().isIsLoginSuccess()) {
                loggedIn = true;
            } else {
                UserAccountManager.getInstance();
                loggedIn = UserAccountManager.getInstance().checkAutoLogin();
                EventBus2.getInstance().register(this, "RXBUG_TAG_LOGIN_FAILURE", new EventBus2.EventListener() {
                    @Override
                    public void onEvent(Object data) {
                        String msg = (String) data;
                        onLoginFailure(msg);
                    }

                    public void onLoginFailure(String msg){
                        loginFailed = true;
                    }
                });
            }
        } else {
            //无网络
            if (!TextUtils.isEmpty(UserAccountManager.getInstance().getPin()) && !TextUtils.isEmpty(UserAccountManager.getInstance().getA2())) {
                // Offline, the user counts as logged in only if a pin and an A2 value are both
                // stored and auto-login is enabled.
                if (UserAccountManager.getInstance().isAutoLogin()) {
                    loggedIn = true;
                } else {
                    loggedIn = false;
                }
            } else {
                loggedIn = false;
            }
        }

        // Push launches skip the timer and the image. The ButterKnife binding below is also
        // skipped on that path, so launcherIV stays unbound there.
        if (handlePushIntent()) {
            return;
        }

        readyToNavigate = true;

        ButterKnife.bind(LaunchActivity.this);
        // An empty path means there is no cached image or the display limit was reached, so the
        // second tick navigates directly.
        startupImagePath = StartupImageHelper.getStartupImagePath(this);
        startCountdown();
    }

    /**
     * 设置沉浸状态栏
     */
    private void setupImmersionBar() {
        immersionBar.transparentStatusBar().statusBarDarkFont(false);
        immersionBar.transparentNavigationBar();
        immersionBar.navigationBarDarkIcon(false);
        immersionBar.init();
    }

    private boolean handlePushIntent() {
        if (getIntent() != null) {
            boolean fromPush = getIntent().getBooleanExtra("fromPush", false);
            if (fromPush) {
                timeUp = true;
                readyToNavigate = true;
                jumpToNextPage();
                return true;
            }
        }
        return false;
    }

    private void startCountdown() {
        // Ticks once per second on the main thread. The disposable is kept so that every
        // navigating path and onDestroy can stop the timer.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(l -> onCountdownTick(l));
    }

    private int tickCount = 0;

    private void onCountdownTick(Long l) throws Exception {
        ++tickCount;
        // Tick 2 (about 2 s) either shows the image or, with no image, stops the timer and
        // navigates. Apart from that, only tick 5 (about 5 s) acts: it stops the timer and forces
        // navigation.
        if (tickCount == (firstTickTarget)) {
            if (!TextUtils.isEmpty(startupImagePath)) {
                showStartupImage();
            } else {
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                timeUp = true;
                jumpToNextPage();
            }
        } else {
            // 第5次计时仍未跳转则强制跳转
            if (tickCount == 5) {
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                timeUp = true;
                jumpToNextPage();
            }
        }
    }

    private void showStartupImage() {
        if (!TextUtils.isEmpty(startupImagePath)) {
            // Loads the cached image from a local file into launcherIV with a center crop and a
            // fade-in transition.
            Uri uri = Uri.fromFile(new File(startupImagePath));
            ViewPropertyTransition.Animator animationFactory = view -> {
                fadeInView(view);
            };
            Glide.with(this).load(uri)
                    .transition(com.bumptech.glide.GenericTransitionOptions.with(animationFactory))
                    .centerCrop()
                    .into(this.launcherIV);
            // The skip view doubles as a countdown. Its listener navigates when the remaining
            // value reaches 0, and a click navigates at once.
            CircleTextProgressbar progressbar = this.findViewById(R.id.tv_red_skip);
            progressbar.setTimeMillis(TimeUnit.SECONDS.toMillis(countdownSeconds));
            progressbar.setCountdownProgressListener(remaining -> {
                onCountdownFinished(remaining);
            });
            progressbar.startCountdown();
            progressbar.setOnClickListener(view -> {
                onSkipClicked(progressbar, view);
            });
        }
    }

    private void fadeInView(View view) {
        // Alpha is reset to 0 first so the fade starts from fully transparent.
        view.setAlpha(0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1.0f);
        animator.setDuration(fadeDurationMillis);
        animator.start();
    }

    private void onCountdownFinished(int remaining) {
        PerformanceReporter.startTrackingNamed(this, skipEventName);
        // Only the callback with remaining 0 navigates; earlier callbacks only record the event.
        if (remaining == 0) {
            timeUp = true;
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            jumpToNextPage();
        }
    }

    /**
     * Stops both the progress countdown and the interval timer so neither fires after a skip, then
     * sets both flags so jumpToNextPage proceeds.
     */
    private void onSkipClicked(CircleTextProgressbar progressbar, View view) {
        PerformanceReporter.startTrackingNamed(this, skipEventName);
        progressbar.stopCountdown();
        readyToNavigate = true;
        timeUp = true;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        jumpToNextPage();
    }

    /**
     * Checks run in order: the guide first, then a logged-in user with no reported failure, and
     * login otherwise. If the cached current user reports isOnline, an empty email leads to login
     * and a non-empty one to the lock screen. Otherwise the user goes to the main tab.
     */
    private void jumpToNextPage() {
        if (!timeUp || !readyToNavigate) {
            return;
        }
        boolean needGuide = ConfigStore.shouldShowGuide(mSelf);
        if (needGuide) {
            RouterUtil.openGuide(LaunchActivity.this, false);
            finish();
        } else if (loggedIn && !loginFailed) {
            if (PinUserCache.getInstance().getCurrentUser().isOnline()) {
                boolean lockScreenOpen = true;
                if (TextUtils.isEmpty(PinUserCache.getInstance().getCurrentUser().getEmail())) {
                    RouterUtil.openLoginActivity(LaunchActivity.this, 0);
                } else {
                    RouterUtil.openLockScreenWithFlag(LaunchActivity.this, 0, lockScreenOpen);
                }
            } else {
                RouterUtil.openMainTab(LaunchActivity.this);
            }
            finish();
        } else {
            RouterUtil.openLoginActivity(LaunchActivity.this, 0);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops timer ticks from calling jumpToNextPage after the activity is
        // destroyed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        return super.onKeyDown(pKeyCode, pEvent);
    }
}
