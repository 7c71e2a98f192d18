package com.weltetia.common.jdreactFramework.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weltetia.common.jdreactFramework.support.JDReactLifecycleCallback;

/**
 * A React page as a fragment: its view is the page (a {@link JDReactActivityDelegate}) for the
 * plugin and module in its arguments; the hosting activity passes it the back key, the menu key
 * and activity results.
 */
public class JDReactNativeBaseFragment extends Fragment {

    /** Implemented by the activity hosting the fragment. */
    public interface FragmentEventListener {
    }

    private JDReactActivityDelegate page;
    private JDReactLifecycleCallback lifecycleCallback;
    private FragmentEventListener fragmentEventListener;

    public static JDReactNativeBaseFragment newInstance(String bundleName, String moduleName, Bundle param,
                                                        boolean useLocalBundle, String version, String commitId,
                                                        boolean downloadFailed, boolean forceLoad, String bundlePath,
                                                        String libName, boolean preDownload, String componentName,
                                                        boolean debugMode, int type, boolean preload) {
        Bundle args = new Bundle();
        args.putString("appname", bundleName);
        args.putString("modulename", moduleName);
        args.putBundle("param", param);
        args.putBoolean("useLocalBundle", useLocalBundle);
        args.putString("version", version);
        args.putString("commitId", commitId);
        args.putBoolean("download_failed", downloadFailed);
        args.putBoolean("force", forceLoad);
        args.putString("bundlePath", bundlePath);
        args.putString("common", libName);
        args.putBoolean("preDownload", preDownload);
        args.putString("componentName", componentName);
        args.putBoolean("debug", debugMode);
        args.putInt("type", type);
        args.putBoolean("preload", preload);
        JDReactNativeBaseFragment fragment = new JDReactNativeBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void putBooleanArgument(String key, boolean value) {
        requireArguments().putBoolean(key, value);
    }

    public void putStringArgument(String key, String value) {
        requireArguments().putString(key, value);
    }

    public void setLifecycleCallback(JDReactLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    public void setFragmentEventListener(FragmentEventListener fragmentEventListener) {
        this.fragmentEventListener = fragmentEventListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        page = new JDReactActivityDelegate(requireActivity(), args.getString("appname"),
                args.getString("modulename"), args.getBundle("param"), args.getInt("type"));
        page.getJDReact().setDebugMode(args.getBoolean("debug"));
        return page;
    }

    /** The page, once the fragment's view exists. */
    public JDReactActivityDelegate getPage() {
        return page;
    }

    /** The React modules get the result of an activity they started. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (page != null && page.getJDReact().getReactContext() != null) {
            page.getJDReact().getReactContext().onActivityResult(requireActivity(), requestCode, resultCode, data);
        }
    }

    /** The back key goes to the page's JavaScript first. */
    public void onBackKeyPressed() {
        if (page != null) {
            page.getJDReact().onBackPressed();
        } else {
            requireActivity().finish();
        }
    }

    /** The menu key opens the developer menu in React Native; this host has none, so it is not consumed. */
    public boolean onMenuKeyUp() {
        return false;
    }
}
