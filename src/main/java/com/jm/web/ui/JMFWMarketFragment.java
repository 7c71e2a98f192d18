/*
 * Service market tab: a fragment that hosts a JmWebView with its own title bar instead of the
 * shared navigation bar. findViews binds the views, sizes the header for the status bar, builds
 * the WebPageController and adds a title listener plus two protocol handlers; the page URL is only
 * loaded later, on lazy init or on a main menu double click. Clicks on the title bar views are
 * logged and then handed to the FwJsHandler, which also gets the title views to work with. A theme
 * listener registered in findViews is removed again in onDestroyView.
 */
package com.jm.web.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jd.jmworkstation.jmview.navigation.NavigationBar;
import com.jm.web.R;
import com.jm.web.helper.WebEventListener;
import com.jm.web.helper.WebHost;
import com.jm.web.page.WebPageController;
import com.jm.web.webview.EmptyWebViewListener;
import com.jm.web.webview.JmWebView;
import com.obdanor.protocol.handler.FwJsHandler;
import com.obdanor.protocol.handler.PluginOpenHandler;
import com.obdanor.statusbar.StatusBarHelper;
import com.obdanor.web.api.IJmWebView;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.base.fragment.JMSimpleFragment;
import com.meltatix.compat.base.MainMenuListener;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.skinresourcecenter.SkinResourceManager;
import com.meltatix.skinresourcecenter.listeners.OnThemeReadyListener;
import com.meltatix.skinresourcecenter.view.ThemeImageView;
import com.meltatix.utils.UrlConfig;
import com.weltetia.amon.router.annotation.RouterService;

/**
 * 说明: 服务公用页面
 */
@RouterService
public class JMFWMarketFragment extends JMSimpleFragment implements WebHost, MainMenuListener, OnThemeReadyListener {
    /**
     * These fields are filled by JMFWMarketFragment_ViewBinding, so they are null before
     * ButterKnife.bind runs and again after unbind.
     */
    @BindView(R.id.tv_fwmarket_title)
    TextView title;
    @BindView(R.id.jm_title_left)
    ImageView titleLeft;
    @BindView(R.id.jm_title_right)
    ImageView tltleRight;
    @BindView(R.id.frame_layout)
    ConstraintLayout frame_layout;
    @BindView(R.id.themeIconView)
    ThemeImageView themeIconView;
    @BindView(R.id.mywebview)
    JmWebView webView;
    WebPageController delegate;
    /**
     * Kept from the addProtocolHandler return value so onViewClicked can forward clicks to the
     * same handler instance.
     */
    private FwJsHandler fwJsHandler;

    @Override
    protected boolean needNavBar() {
        return false;
    }

    @Override
    protected void findViews(View v) {
        super.findViews(v);
        // Must come before the next lines, which use frame_layout, themeIconView and the views
        // passed to FwJsHandler; before binding they are still null.
        ButterKnife.bind(this, v);
        StatusBarHelper.adjustViewHeight(frame_layout, getContext());
        StatusBarHelper.adjustViewHeight(themeIconView, getContext());
        // The second constructor argument is passed as null here.
        delegate = new WebPageController(this, null);
        initWebDelegate();
        SkinResourceManager.getInstance().addThemeListener(this);
    }


    @Override
    public NavigationBar getNavBar() {
        return mNavBarDelegate;
    }

    @Override
    public JmWebView getWebView() {
        return webView;
    }

    @Override
    public JMSimpleActivity getMyActivity() {
        return (JMSimpleActivity) getActivity();
    }

    @Override
    public WebEventListener getEventListener() {
        return null;
    }

    @Override
    public boolean needShare() {
        return false;
    }

    @Override
    public void onClickMore() {

    }

    @Override
    public void onJsActive() {

    }

    /**
     * Needs both delegate and the bound views, so it only works after findViews has run those
     * steps.
     */
    protected void initWebDelegate() {
        delegate.addWebViewListener(new TitleChangeCallback());
        // The handler receives the three title bar views so it can act on them.
        fwJsHandler = delegate.addProtocolHandler(new FwJsHandler(webView, titleLeft
                , tltleRight
                , title));
        delegate.addProtocolHandler(new PluginOpenHandler(getWebView()));
    }

    @Override
    public String getPageID() {
        return "Service_Main";
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_activity_fwmarket_layout;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle state) {
        super.onLazyInitView(state);
        // Loading happens here rather than in findViews, so the web request waits until the
        // fragment's view is first lazily initialized.
        delegate.loadUrl(UrlConfig.getMFwUrl());
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @OnClick({R.id.tv_fwmarket_title, R.id.jm_title_left, R.id.jm_title_right})
    public void onViewClicked(View view) {
        // Only the two icons are tracked; a click on the title text falls to default and is not
        // logged.
        switch (view.getId()) {
            case R.id.jm_title_left:
                PerformanceReporter.startTrackingNamed(getContext(), "Service_Main_ServiceCategoryButton");
                break;
            case R.id.jm_title_right:
                PerformanceReporter.startTrackingNamed(getContext(), "Service_Main_ServiceSearchButton");
                break;
            default:
                break;

        }
        // Runs for every bound click, tracked or not, so each of the three views reaches the JS
        // handler.
        fwJsHandler.handleClick(view);
    }

    @Override
    public void onMainMenuClick() {

    }

    @Override
    public void onMainMenuDoubleClick() {
        // A double tap on this tab reloads the start URL; the null check covers calls that arrive
        // before findViews created the controller.
        if (delegate != null) {
            delegate.loadUrl(UrlConfig.getMFwUrl());
        }
    }

    @Override
    public void onMainMenuCurrentClick() {

    }

    @Override
    public void onThemeReady() {

        // Null once the bindings are cleared, so a late theme event is ignored.
        if (themeIconView != null) {
            themeIconView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (delegate != null) {
            delegate.onDestroy();
        }
        if (themeIconView != null) {
            themeIconView.dispose();
        }
        // Paired with addThemeListener in findViews; without it the skin manager keeps a reference
        // to a fragment whose view is gone.
        SkinResourceManager.getInstance().removeThemeListener(this);
    }

    class TitleChangeCallback extends EmptyWebViewListener {
        @Override
        public void onReceivedTitle(IJmWebView page, String title) {
            // Empty titles are ignored so the header keeps its last text, and the null check
            // covers callbacks after unbind cleared the view.
            if (!TextUtils.isEmpty(title) && JMFWMarketFragment.this.title != null) {
                JMFWMarketFragment.this.title.setText(title);
            }
        }
    }

}
