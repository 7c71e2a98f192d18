package com.jd.thjmworkstation.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jd.thjmworkstation.R;
import com.jd.thjmworkstation.adapter.BottomBarAdapter;
import com.jd.thjmworkstation.service.TabService;
import com.jd.thjmworkstation.tab.TabItem;
import com.jd.thjmworkstation.utils.KeyCallback;
import com.jd.thjmworkstation.utils.VirtualSchemeRouter;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.event.EventBus2;
import com.obdanor.protocol.tab.TabPageService;
import com.ooftf.bottombar.java.BottomBar;
import com.weltetia.amon.router.Router;

import java.util.List;

/**
 * The main screen ("/JmApp/JMMainTabActivity"): the bottom bar shows the tabs the modules added to
 * the tab service (workbench, messages, market, tools) and the "me" tab added here; each tab opens
 * the fragment registered under its route. The "tab" extra selects a tab by key. Opening it tells
 * the modules that the user entered the app's main screen.
 */
public class MainTabActivity extends JMSimpleActivity implements TabPageService.TabChangeListener {

    public static final String EXTRA_TAB = "tab";
    static final String ME_TAB = "me";
    static final String ME_ROUTE = "/MelreDor/MeMainFragment";
    static final String MESSAGE_TAB = "message";

    private TabService tabService;
    private BottomBar bottomBar;
    private BottomBarAdapter adapter;
    private String currentKey;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomBar = findViewById(R.id.main_bottom_bar);
        tabService = (TabService) Router.getService(TabPageService.class, "/app/MainTabService");
        if (tabService == null) {
            finish();
            return;
        }
        if (tabService.findTab(ME_TAB) == null) {
            tabService.addTab(ME_TAB, R.string.me_tab_name, 4, getResources().getDrawable(R.drawable.icon_tab_me_off),
                    getResources().getDrawable(R.drawable.icon_tab_me_on), new ColorDrawable(0),
                    getResources().getColor(R.color.black), getResources().getColor(R.color.jm_507BFB), false, 0,
                    ME_ROUTE, true, true, 1);
        }
        adapter = new BottomBarAdapter();
        bottomBar.setOnItemSelectChangedListener((oldIndex, newIndex) -> showTab(adapter.getTabKey(newIndex)));
        bottomBar.setOnItemSelectInterceptor((oldIndex, newIndex) -> {
            String key = adapter.getTabKey(newIndex);
            if (tabService.isFunUnavailable(key)) {
                String tip = tabService.getClickToastTip(key);
                if (!TextUtils.isEmpty(tip)) {
                    Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        });
        loadTabs();
        tabService.addTabChangeListener(this);
        selectTab(getIntent().getStringExtra(EXTRA_TAB));
        // The modules start their work for the logged-in user (chat connection, configs).
        EventDispatcher.getInstance().dispatchEnterAppMain(this);
        // An openjdths:// link that opened the app goes to its page.
        VirtualSchemeRouter.route(this, getIntent());
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        String key = intent.getStringExtra(EXTRA_TAB);
        if (!TextUtils.isEmpty(key)) {
            selectTab(key);
        }
        VirtualSchemeRouter.route(this, intent);
    }

    private void loadTabs() {
        adapter.setData(tabService.getTabs());
        bottomBar.setAdapter(adapter);
    }

    /**
     * Selects the tab of the key; an unknown or empty key selects the first tab.
     */
    public void selectTab(String key) {
        bottomBar.setSelectedIndex(adapter.indexOfTab(key));
    }

    public String getCurrentTabKey() {
        return currentKey;
    }

    @Override
    public void onTabsChanged() {
        runOnUiThread(() -> {
            String key = currentKey;
            loadTabs();
            selectTab(key);
        });
    }

    /**
     * Shows the fragment of a tab, creating it through the router the first time, and hides the
     * others.
     */
    private void showTab(String key) {
        TabItem tab = tabService.findTab(key);
        if (tab == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(key);
        if (fragment == null) {
            fragment = Router.getService(Fragment.class, tab.getTag());
            if (fragment == null) {
                return;
            }
            transaction.add(R.id.main_tab_container, fragment, key);
        }
        // Only the other tabs' fragments: a tab's own page may add its parts to this manager too.
        for (Fragment other : manager.getFragments()) {
            if (other != fragment && tabService.findTab(other.getTag()) != null) {
                transaction.hide(other);
            }
        }
        transaction.show(fragment);
        transaction.commitNowAllowingStateLoss();
        currentKey = key;
        for (Fragment each : manager.getFragments()) {
            if (each instanceof AppStateListener) {
                ((AppStateListener) each).onTabChanged(key);
            }
        }
        // The message tab's header reloads the categories' unread counts.
        if (MESSAGE_TAB.equals(key)) {
            EventBus2.getInstance().post(key, "ON_TAB_CHANGE_TO_MSG");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment current = currentKey == null ? null : getSupportFragmentManager().findFragmentByTag(currentKey);
        if (current instanceof KeyCallback && ((KeyCallback) current).onKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (tabService != null) {
            tabService.removeTabChangeListener(this);
        }
        super.onDestroy();
    }

    /**
     * The tabs currently in the bottom bar.
     */
    List<TabItem> getTabs() {
        return adapter.getData();
    }
}
