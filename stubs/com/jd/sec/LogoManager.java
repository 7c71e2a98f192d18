// Stand-in for the device-fingerprint SDK's LogoManager: makes this device's fingerprint ("logo") in the background once
// privacy is accepted (a hash of the device's Android id and build), keeps it in preferences and gives it out.
package com.jd.sec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class LogoManager {

    public enum ServerLocation {
        CN,
        TH,
        ID
    }

    @SuppressLint("StaticFieldLeak")
    private static LogoManager instance;

    private final Context context;
    private final SharedPreferences prefs;
    private volatile String logo;

    private LogoManager(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("standin_logo", Context.MODE_PRIVATE);
        this.logo = prefs.getString("logo", null);
    }

    public static synchronized LogoManager getInstance(Context context) {
        if (instance == null) {
            instance = new LogoManager(context);
        }
        return instance;
    }

    public void initInBackground(final ServerLocation location, final InitParams params) {
        if (!params.acceptPrivacy || logo != null) {
            return;
        }
        Thread t = new Thread(() -> {
            String made = make(location);
            prefs.edit().putString("logo", made).apply();
            logo = made;
        }, "logo-init");
        t.setDaemon(true);
        t.start();
    }

    private String make(ServerLocation location) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = location + "|" + androidId + "|" + Build.FINGERPRINT + "|" + context.getPackageName();
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.substring(0, 40);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fingerprint, or null while it is not made yet. */
    public String getLogo() {
        return logo;
    }
}
