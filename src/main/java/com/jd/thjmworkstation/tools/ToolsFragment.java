/*
 * Shows a React Native tools page inside the tools tab. When the view is created, it builds the
 * React root view for the JDTHReactSellerTools module, stacks a loading view over it and lets the
 * root's loading callback toggle that view. While attached, it listens for app events. It sends a
 * page-appear event to the React bridge both when the "tools" tab is chosen and when the fragment
 * resumes while visible.
 */
package com.jd.thjmworkstation.tools;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jm.react.ui.JMReactActivity2;
import com.jd.thjmworkstation.R;
import com.jd.thjmworkstation.utils.KeyCallback;
import com.weltetia.amon.router.annotation.RouterService;
import com.weltetia.common.jdreactFramework.activities.loading.JDReactLoadingCallback;
import com.obdanor.process.preference.SpHelper;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.base.fragment.JMSimpleFragment;

@RouterService
public class ToolsFragment extends JMSimpleFragment implements KeyCallback,AppStateListener {

    private View loadingView;
    JMReactActivity2 jmReactRootView;
    FrameLayout container;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.tools_container);
        // The root view takes an Activity, so the view's context is cast to one. The same module
        // name is passed twice and reused for the page-appear events below.
        jmReactRootView = new JMReactActivity2((Activity)view.getContext(), "JDTHReactSellerTools", "JDTHReactSellerTools", new Bundle());
        // Debug mode is read from the "Jm_Pf" preferences under "DEBUG_REACT_KEY" and is off when
        // unset.
        boolean ifReactDebug = SpHelper.getBooleanValue("Jm_Pf",
                "DEBUG_REACT_KEY", false);
        jmReactRootView.setDebug(ifReactDebug);
        container.addView(jmReactRootView);
        // The loading view is inflated against the container for its layout parameters but not
        // attached there. It is then added after the root view so it is drawn on top of it.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.jmrn_loading_view,container,false);
        container.addView(loadingView);
        jmReactRootView.setJDReactLoadingCallback(new JDReactLoadingCallback() {
            @Override
            public void showLoading() {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLoading() {
                // Hiding uses INVISIBLE rather than GONE, so the loading view keeps its place in
                // the layout.
                if (loadingView != null)
                    loadingView.setVisibility(View.INVISIBLE);
            }

            @Override
            public int getLoadingViewType() {
                return 2;
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration here is paired with removal in onDetach, so the dispatcher holds no
        // reference to a detached fragment.
        EventDispatcher.getInstance().addAppListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventDispatcher.getInstance().removeAppListener(this);
    }

    @Override
    public void onTabChanged(String targetTabTag) {
        // Other tab changes are ignored, and nothing is sent before onViewCreated has built the
        // root view.
        if (TextUtils.equals(targetTabTag, "tools")) {
            if (jmReactRootView != null) {
                jmReactRootView.getRnBridge().sendPageAppearEvent("JDTHReactSellerTools");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only a visible fragment reports appearance on resume, and any exception from the
            // bridge is swallowed so that resuming carries on.
            if (isVisible() && jmReactRootView != null) {
                jmReactRootView.getRnBridge().sendPageAppearEvent("JDTHReactSellerTools");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.tools_main_fragment;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }
}
