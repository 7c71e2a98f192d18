/*
 * Delivers an activity result to a callback through a view-less fragment that is added to a
 * FragmentActivity. create() builds the fragment, and the constructor adds it to the host at once.
 * Running the pending transactions right away makes isAdded() true before the constructor returns,
 * so the fragment can receive results immediately. When a result with the matching request code
 * arrives, the fragment passes it to the ResultCallback and then removes itself from its fragment
 * manager. Results for other request codes are ignored and leave the fragment attached.
 */
package com.jd.jm.react.util;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 提供一个{@link Fragment}，用于接收
 * {@link android.app.Activity#startActivityForResult(Intent, int)}的结果，
 * 在结果返回后，通过 {@link ResultCallback} 回调方法返回
 */
public class ActivityResultObserver {

    public interface ResultCallback {
        void onResult(int requestCode, int resultCode,Intent data);
    }

    /**
     * The host must be a FragmentActivity; with any other Activity the cast in attachToActivity
     * fails, the exception is only printed, and the returned fragment stays unattached.
     */
    public static ActivityResultFragment create(Activity context, int requestCode, ResultCallback listener) {
        return new ActivityResultFragment(context, requestCode, listener);
    }

    public static class ActivityResultFragment extends Fragment {

        private ResultCallback listener;
        private int requestCode;

        /**
         * The framework uses this constructor to recreate the fragment; a recreated instance has
         * no listener and request code 0.
         */
        public ActivityResultFragment() {
        }

        private ActivityResultFragment(Activity context, int requestCode, ResultCallback listener) {
            this.requestCode = requestCode;
            this.listener = listener;
            if(context != null){
                attachToActivity(context);
            }
        }
        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if(requestCode == this.requestCode){
                if(listener != null){
                    listener.onResult(requestCode,resultCode,data);
                }
                if (isAdded() && getFragmentManager() != null) {
                    getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                }
            }
        }

        private void attachToActivity(Activity context) {
            try {
                FragmentActivity activity = (FragmentActivity) context;
                if (!this.isAdded() && activity != null) {
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .add(0, this)
                            .commitAllowingStateLoss();
                    //立即执行
                    activity.getSupportFragmentManager().executePendingTransactions();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
