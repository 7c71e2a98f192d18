package com.weltetia.global.amon.global_map.callback;

import android.app.Activity;
import android.content.IntentSender;

import java.util.List;

/**
 * Implemented by the app: asks the user for the location permissions and resolves location
 * setting problems, so the map SDK uses the app's own dialogs.
 */
public interface PermissionProvider {

    void requestPermission(Activity activity, List<String> permissionsNeeded, PermissionResultCallBack callBack);

    void resolveSetting(Activity activity, IntentSender intentSender, SettingExceptionCallBack callBack);
}
