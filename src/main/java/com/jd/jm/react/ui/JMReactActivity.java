/*
 * Hosts one module, named in the launch intent, inside a JMReactActivity2 view, with a loading
 * view stacked above it. start() packs the module name and an optional params Bundle into the
 * intent. onCreate reads them back, finishes at once if the name is empty, builds reactView and
 * wires the loading callback and back handler into it. Key-up events and activity results are then
 * routed into reactView's JDReact. The fromDongdong flag, set only in onCreate, selects the
 * slide-in transition on entry and the reverse slide in finish().
 */
package com.jd.jm.react.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jd.jm.react.R;
import com.obdanor.process.preference.SpHelper;
import com.meltatix.base.JMSimpleActivity;

public class JMReactActivity extends JMSimpleActivity {

    /* package */ JMReactActivity2 reactView;
    /* package */ FrameLayout container;

    /**
     * A null context makes this a no-op. A null params Bundle is stored as-is, and onCreate
     * replaces it with an empty one.
     */
    public static void start(Context context, String moduleName, Bundle params) {
        if (context != null) {
            Intent intent = new Intent(context, JMReactActivity.class);
            intent.putExtra("modulename", moduleName);
            intent.putExtra("param", params);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        Intent intent = getIntent();
        String moduleName = intent.getStringExtra("modulename");
        if(TextUtils.isEmpty(moduleName)){
            Log.e("JMReactActivity", "modulename is empty!! "+moduleName);
            finish();
            return;
        }
        Bundle bundle = intent.getBundleExtra("param");
        if (bundle == null) bundle=new Bundle();
        // Only an int value of exactly 1 under "fromDongdong" turns on the slide transitions. A
        // missing key or any other value leaves the default animations.
        int isFromDongDong = bundle.getInt("fromDongdong", 0);
        if(isFromDongDong == 1){
            fromDongdong = true;
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jmrn_common_activity);
        container = (FrameLayout) findViewById(R.id.container);
        reactView = new JMReactActivity2(this, moduleName, moduleName, bundle);

        // This flag is the one the debug screen's react switch stores under "Jm_Pf", so changes
        // there apply to the next opened module.
        final boolean debugKey = SpHelper.getBooleanValue("Jm_Pf", "DEBUG_REACT_KEY", false);
        reactView.setDebug(debugKey);
        container.addView(reactView);
        // The loading view is inflated without attaching and then added after reactView, so the
        // FrameLayout draws it on top of the module.
        loadingView = LayoutInflater.from(this).inflate(R.layout.jmrn_loading_view, container, false);
        container.addView(loadingView);
        reactView.setJDReactLoadingCallback(new com.weltetia.common.jdreactFramework.activities.loading.JDReactLoadingCallback() {
            @Override
            public void showLoading() {
                Log.e("JMReactActivity", "showLoading");
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLoading() {
                Log.e("JMReactActivity", "dismissLoading");
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public int getLoadingViewType() {
                return 2;
            }
        });
        reactView.setBackEvent(new com.weltetia.common.jdreactFramework.activities.BackEventHandler() {
            @Override
            public boolean handleBack() {
                // A back request from the module side is turned into the activity's own back
                // handling. Returning true reports it as handled.
                onBackPressed();
                return true;
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Both preferences are re-read on every key-up, so switching them in the debug screen
        // takes effect without reopening this activity.
        boolean debugKey = SpHelper.getBooleanValue("Jm_Pf", "DEBUG_REACT_KEY", false);
        if (debugKey) {
            // the volume-down key can stand in for the menu key while debugging
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                boolean volumeKey = SpHelper.getBooleanValue("Jm_Pf", "DEBUG_VOLUME_KEY", false);
                if (volumeKey) {
                    keyCode = KeyEvent.KEYCODE_MENU;
                }
            }
            // The menu key, real or remapped from volume-down, destroys the JDReact instance, but
            // only while the react debug preference is on.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                reactView.destroyJDReact();
            }
        }

        // Back is consumed only when a JDReact exists; otherwise it reaches super. The keyCode
        // passed to super may already be the remapped menu code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(reactView != null && reactView.getJDReact() != null){
                reactView.getJDReact().onBackPressed();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each step of the chain may still be null before the module has loaded. In that case the
        // result is seen only by super.
        if(reactView != null && reactView.getJDReact() != null && reactView.getJDReact().getReactContext() != null) {
            reactView.getJDReact().getReactContext().onActivityResult(this, requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private View loadingView;
    /**
     * Set only in onCreate from the "fromDongdong" param.
     */
    boolean fromDongdong = false;

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit slide, the reverse of the entry slide, replaces
        // the default close animation.
        if(fromDongdong){
            overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
        }
    }
}
