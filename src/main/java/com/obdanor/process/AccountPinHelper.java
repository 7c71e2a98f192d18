/*
 * Returns the current account's pin. In the main process it is read straight from
 * UserAccountManager. In any other process it is read from the pin column of JmContentProvider's
 * account path. A failed query, an exception, no cursor or an empty cursor all give an empty
 * string.
 */
package com.obdanor.process;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obdanor.app.JmApplication;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;
import com.meltatix.utils.AppUtils;

/**
 * 获取pin
 *
 */

public class AccountPinHelper {

    public static String getCurrentPin() {
        Context context = JmApplication.getInstance();
        String pin = "";
        String field = "pin";
        if (AppUtils.isMainProcess(context)) {
            pin = UserAccountManager.getInstance().getPin();
        } else {
            try {
                // An exception from the provider query is caught here, so pin keeps its initial
                // empty string.
                pin = queryAccountField(field);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pin;
    }


    private static String queryAccountField(String field) {
        Context context = JmApp.getApplication();
        Uri uri = JmContentProvider.CONTENT_URI
                .buildUpon()
                .path("account")
                .build();

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read, and the column is found by name; both row paths close
            // the cursor.
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndex(field));
                cursor.close();
                return value;
            } else {
                cursor.close();
            }
        }
        return "";
    }
}
