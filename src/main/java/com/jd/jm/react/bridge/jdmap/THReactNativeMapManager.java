/*
 * Installs a permission provider into the map SDK that decides how location permission and
 * location-setting prompts are shown. The first request shows an explanatory dialog once, tracked
 * by a boolean in shared preferences, and only its OK button starts the system request. Later
 * requests go straight to the system. Setting resolution is launched through an intent sender, and
 * its result is routed back to the SDK by request code. The provider applies only after
 * initMapPermission has been called.
 */
package com.jd.jm.react.bridge.jdmap;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import com.jd.jm.react.R;
import com.jd.jm.react.util.ActivityResultObserver;
import com.jd.jmworkstation.view.CommonDialog;
import com.weltetia.global.amon.global_map.JDMapSDK;
import com.weltetia.global.amon.global_map.callback.PermissionProvider;
import com.weltetia.global.amon.global_map.callback.PermissionResultCallBack;
import com.weltetia.global.amon.global_map.callback.SettingExceptionCallBack;
import com.obdanor.process.preference.SpHelper;
import com.meltatix.permission.PermissionCallback;
import com.meltatix.permission.PermissionUtils;

import java.util.List;

public class THReactNativeMapManager {
    public static void initMapPermission() {
        JDMapSDK.initPermissionProvider(new PermissionProvider() {
            @Override
            public void requestPermission(Activity activity, List<String> permissionsNeeded, PermissionResultCallBack permissionResultCallBack) {
                try {
                    // Defaults to true, so the explanatory dialog is shown before the first ever
                    // request.
                    boolean first_request = SpHelper.getBooleanValue("Jm_Pf", "FIRST_REQUEST_LOCATION_PERMISSION", true);
                    if (first_request) {
                        showFirstLocationDialog(activity, permissionsNeeded, permissionResultCallBack);
                    } else {
                        requestLocationPermission(activity, permissionsNeeded, permissionResultCallBack);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void resolveSetting(Activity activity, IntentSender intentSender, SettingExceptionCallBack settingExceptionCallBack) {
                try {
                    // The observer delivers the activity result for the settings prompt. Results
                    // with other request codes are ignored, so only the resolution outcome reaches
                    // the SDK callback.
                    ActivityResultObserver.create(activity, 1038, new ActivityResultObserver.ResultCallback() {
                        @Override
                        public void onResult(int requestCode, int resultCode, Intent data) {
                            if (requestCode == 1038) {
                                settingExceptionCallBack.onResult(resultCode);
                            }
                        }
                    }).startIntentSenderForResult(intentSender, 1038, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void requestLocationPermission(Activity activity, List<String> permissionsNeeded, PermissionResultCallBack permissionResultCallBack) {
        try {
            // Copies the permission list into an array for the permission utility; an empty list
            // gives an empty array.
            String[] permissions = new String[permissionsNeeded.size()];
            permissionsNeeded.toArray(permissions);
            // A permanent ("never ask again") denial is reported to the SDK the same way as a
            // plain denial.
            PermissionUtils.requestPermissions(activity, 0, new PermissionCallback() {
                @Override
                public void onPermissionGet() {
                    permissionResultCallBack.onGranted();
                }

                @Override
                public void onPermissionDenied() {
                    permissionResultCallBack.onDenied();
                }

                @Override
                public void onPermissionDeniedAndNeverAsked() {
                    permissionResultCallBack.onDenied();
                }
            }, permissions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showFirstLocationDialog(Activity activity, List<String> permissionsNeeded, PermissionResultCallBack permissionResultCallBack) {
        try {
            CommonDialog dialog = new CommonDialog(activity);
            // One button only: tapping OK starts the system request and then closes the dialog.
            dialog.setSingleButton(true);
            dialog.setMessage(R.string.lib_location_information);
            dialog.setSinglePositiveButton("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLocationPermission(activity, permissionsNeeded, permissionResultCallBack);
                    dialog.dismiss();
                }
            });
            if (!dialog.isShowing()) {
                // The flag is cleared when the dialog is shown, not when it is confirmed, so the
                // dialog appears once whether or not OK is tapped.
                SpHelper.setBooleanValue("Jm_Pf", "FIRST_REQUEST_LOCATION_PERMISSION", false);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
