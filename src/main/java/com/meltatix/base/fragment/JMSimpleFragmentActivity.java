package com.meltatix.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meltatix.base.JMSimpleActivity;

/**
 * Shows one fragment: its class is the extra "clz", the bar title "title", and "needbar" (default
 * true) whether the navigation bar is shown.
 */
public class JMSimpleFragmentActivity extends JMSimpleActivity {
    private static final String KEY_CONTAINER_ID = "jm_simple_fragment_container_id";
    private FrameLayout container;
    private int containerId = View.NO_ID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (mNavigationBarDelegate != null && !TextUtils.isEmpty(title)) {
            mNavigationBarDelegate.setTitle(title);
        }
        if (savedInstanceState == null) {
            String clz = getIntent().getStringExtra("clz");
            if (TextUtils.isEmpty(clz)) {
                finish();
                return;
            }
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), clz);
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment, clz).commitNow();
        }
    }

    @Override
    protected View getLayoutView() {
        if (container == null) {
            container = new FrameLayout(this);
            container.setId(containerId != View.NO_ID ? containerId : View.generateViewId());
        }
        return container;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (container != null) {
            outState.putInt(KEY_CONTAINER_ID, container.getId());
        }
    }

    @Override
    protected boolean needNavgationBar() {
        return getIntent().getBooleanExtra("needbar", true);
    }
}
