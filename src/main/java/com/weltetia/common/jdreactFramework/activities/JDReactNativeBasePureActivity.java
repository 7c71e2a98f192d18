/*
 * Hosts a React Native screen inside a single fragment. onCreate reads launch extras (app name,
 * module name, and a "param" value that may be a Bundle or a JSON string), resolves a bundle file
 * path, and builds a JDReactNativeBaseFragment from these values plus the subclass hooks. The
 * activity registers itself as the fragment's lifecycle callback and event listener. Afterwards it
 * forwards activity results and back and menu keys to the fragment. The bundleName field is
 * assigned in onCreate before getBundlePath reads it.
 */
package com.weltetia.common.jdreactFramework.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.weltetia.common.jdreactFramework.support.JDReactLifecycleCallback;
import com.weltetia.common.jdreactFramework.support.PermissionResultHelper;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.PluginVersionResolver;
import com.weltetia.common.jdreactFramework.entity.LaunchParams;
import com.weltetia.common.jdreactFramework.utils.JsonBundleConverter;
import com.weltetia.common.jdreactFramework.utils.LogUtils2;
import com.weltetia.jdreactframewok.R;

import java.io.File;

public abstract class JDReactNativeBasePureActivity extends FragmentActivity implements View.OnClickListener, JDReactNativeBaseFragment.FragmentEventListener, JDReactLifecycleCallback {
    private JDReactNativeBaseFragment fragment;
    private String bundleName;
    /**
     * With no intent, all three values are null. A "param" extra that is neither a Bundle nor a
     * String leaves the params null.
     */
    protected LaunchParams getLaunchParams(){
        Intent i = getIntent();
        if (i == null) {
            return new LaunchParams(null, null,null);
        }
        String appName = i.getStringExtra("appname");
        String moduleName = i.getStringExtra("modulename");
        Bundle bundle = null;
        Object paramObject = i.getExtras() != null ? i.getExtras().get("param") : null;
        if(paramObject != null){
            if(paramObject instanceof Bundle){
                bundle =  (Bundle)paramObject;
            }else if(paramObject instanceof String){
                // "param" may also arrive as a JSON string
                String bundleString = (String)paramObject;
                bundle = JsonBundleConverter.parseToBundle(bundleString);
            }
        }
        return new LaunchParams(appName, moduleName, bundle);
    }
    public   abstract boolean shouldUseLocalBundle();
    public   abstract String getReactComponentName();
    public   abstract boolean isDebugMode();
    /**
     * Returns "" when no version resolves or its url is empty. Otherwise, for example, url
     * "/data/rn" and bundleName "home" give "/data/rn/home.jsbundle". It reads bundleName, so
     * before onCreate assigns it the lookup uses null.
     */
    public String getBundlePath() {
        String path = "";
        PluginVersion pluginVersion = PluginVersionResolver.resolveVersion(getApplicationContext(),bundleName);
        if (pluginVersion!=null && !TextUtils.isEmpty(pluginVersion.url)) {
            path = pluginVersion.url + File.separator + bundleName + ".jsbundle";
        }
        return path;
    }
    /**
     * Subclass hook: returning true makes onKeyDown consume back without telling the fragment.
     */
    public boolean interceptBackPress(){
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while no fragment exists are dropped rather than forwarded.
        if (fragment != null) {
            fragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view with the back-button id finishes the activity; other clicks do nothing.
        if (v.getId() == R.id.llBtnBack) {
            finish();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Launch params are read before super.onCreate so that bundleName is set before
        // getBundlePath runs below.
        LaunchParams launchParams = getLaunchParams();
         bundleName = launchParams.getAppName();
        String moduleName = launchParams.getModuleName();
        Bundle param =  launchParams.getParams();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdreactnative_layout_main);

        Intent intent = getIntent();
        String bundlePath = getBundlePath();
        boolean isDropFail = intent.getBooleanExtra("download_failed", false);
        boolean forceLoad = intent.getBooleanExtra("force",false);
        String version = intent.getStringExtra("version");
        String commitId = intent.getStringExtra("commitId");
        String libName = intent.getStringExtra("common");
        Boolean isPreLoad = intent.getBooleanExtra("preload",false);
        // A missing or empty "common" extra falls back to the lib name "common".
        if (TextUtils.isEmpty(libName)){
            libName = "common";
        }
        // The "type" extra defaults to 4 when absent.
        int isMpaasPreDownlod = intent.getIntExtra("type",4);
        boolean forceCheckUpdate = intent.getBooleanExtra("forceCheckUpdate",false);
        boolean forceLoadAfterUpdateCheck = intent.getBooleanExtra("forceLoadAfterUpdateCheck",false);
        String backUpUrl = intent.getStringExtra("backup_url");
        fragment = JDReactNativeBaseFragment.newInstance(bundleName, moduleName, param,
                shouldUseLocalBundle(), version,
                commitId, isDropFail, forceLoad,
                bundlePath, libName, false,
                getReactComponentName(), isDebugMode(), isMpaasPreDownlod, isPreLoad.booleanValue());
        // These three values are added as separate fragment arguments after newInstance, not
        // through its parameters.
        fragment.putBooleanArgument("forceCheckUpdate",forceCheckUpdate);
        fragment.putBooleanArgument("forceLoadAfterUpdateCheck",forceLoadAfterUpdateCheck);
        fragment.putStringArgument("backup_url",backUpUrl);
        // The activity itself receives the fragment's lifecycle and event callbacks, so it must
        // stay the fragment's host.
        fragment.setLifecycleCallback((JDReactLifecycleCallback) this);
        fragment.setFragmentEventListener((JDReactNativeBaseFragment.FragmentEventListener) this);
        LogUtils2.debug("tester01","tesss");
        // The fragment's arguments and callbacks are all set before this commit, so it sees them
        // from its first lifecycle call. commitAllowingStateLoss does not throw if state was
        // already saved, but the replace may then be lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).commitAllowingStateLoss();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null) {
                 // In both branches the super implementation is skipped, so the default back
                 // handling of onKeyDown does not run here. Without interception the fragment
                 // decides what back does, and false is returned.
                 if(!interceptBackPress()){
                     fragment.onBackKeyPressed();
                     return false;
                 }else {
                     return true;
                 }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The fragment's return value decides whether menu key-up counts as handled. Without a
        // fragment, default handling applies.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (fragment != null) {
                return fragment.onMenuKeyUp();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework callback, the same results also go to PermissionResultHelper
        // together with this activity.
        PermissionResultHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


}
