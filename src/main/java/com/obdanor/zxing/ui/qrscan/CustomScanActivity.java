/*
 * Routes each decoded scan by its text: straight back to the caller when the "from" extra asks for
 * it, to the app's router or a QR login screen for two link prefixes, through a link resolver with
 * a confirm-before-open dialog for URLs, or else to CaptureResultActivity. Non-blank results are
 * saved to ScanHistoryStore except those returned to the web-view plugin or handed to the router.
 * Camera open failures start a permission request guarded by two flags, with a go-to-settings
 * dialog after a permanent denial.
 */
package com.obdanor.zxing.ui.qrscan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.obdanor.R;
import com.jd.jm.logger.Logger;
import com.jd.jm.util.ByteCodec;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jd.jmworkstation.view.CommonDialog;
import com.weltetia.amon.router.Router;
import com.obdanor.mutualcenter.caller.CallerApiImpl;
import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.zxing.bingoogolapple.core.ScanRecord;
import com.obdanor.zxing.ui.CaptureResultActivity;
import com.obdanor.zxing.utils.ScanHistoryStore;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.permission.PermissionCallback;
import com.meltatix.permission.PermissionUtils;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.SettingsUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.regex.Matcher;

public class CustomScanActivity extends QRScanActivity {
    /**
     * Caller tag read in initData; "plugin_webview", "order_express" and "mini_program" make
     * handleResult return the text to the caller with RESULT_OK.
     */
    private String from;
    /**
     * Kept so the dialog's button handlers can dismiss the dialog prepareLinkDialog created.
     */
    private CommonDialog linkDialog;
    private boolean permissionNeverAsked;
    /**
     * The two protocol ids for which decodeOpenContent decodes the openContent parameter; they are
     * matched without regard to case.
     */
    String protocolIdFirst = "81a8114f5d3143ea9b8ed709033d67c8";
    String protocolIdSecond = "54c901a8eb1943ecaf08ceafe4b6ee3a";

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
        }
    }

    @Override
    public void onScanResult(ScanRecord record) {
        handleResult(record);
    }

    @Override
    public void showScanFailure() {
        ToastHelper.showIconToast(this, R.drawable.ic_fail, getString(R.string.componemodule_scan_failure));
    }

    /**
     * True while a permission request from onOpenCameraError is pending, so repeated camera errors
     * do not stack requests; the granted and denied callbacks clear it, and the never-ask callback
     * clears it when it opens the settings dialog.
     */
    private boolean cameraRequesting;

    @Override
    public void onOpenCameraError() {
        super.onOpenCameraError();
        if (cameraRequesting) {
            return;
        }
        cameraRequesting = true;
        // While permissionNeverAsked is true the method sets cameraRequesting and requests
        // nothing.
        if (!permissionNeverAsked) {
            ToastHelper.showToast(this, R.string.componemodule_scan_open_camera_failure);
            Logger.log( "onScanQRCodeOpenCameraError ");
            PermissionUtils.checkCameraPermission(this, 0, new PermissionCallback() {
                @Override
                public void onPermissionGet() {
                    Logger.log( "onScanQRCodeOpenCameraError onPermissionGet");
                    cameraRequesting = false;
                }

                @Override
                public void onPermissionDenied() {
                    cameraRequesting = false;
                    Logger.log( "onScanQRCodeOpenCameraError onPermissionDenied");
                }

                @Override
                public void onPermissionDeniedAndNeverAsked() {
                    // The settings dialog opens only on the first permanent denial; later ones
                    // just log until a dialog exit resets the flag.
                    if (!permissionNeverAsked) {
                        permissionNeverAsked = true;
                        cameraRequesting = false;
                        requestCameraPermission();
                    }
                    Logger.log( "onScanQRCodeOpenCameraError onPermissionDeniedAndNeverAsked");
                }
            });
        }
    }

    private void requestCameraPermission() {
        // Skips the dialog when AppUtils reports the activity is no longer alive.
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }

        CommonDialog dialog = DialogUtils.showDoubleButtonDialog(CustomScanActivity.this, true,
                getString(com.jm.sdk.R.string.meltatix_permission_dialog_title),
                getString(R.string.meltatix_permission_camera_denied),
                getString(com.jm.sdk.R.string.meltatix_permission_dialog_go2set),
                getString(com.jm.sdk.R.string.meltatix_cancel), view -> onSettingsClick(view), view -> onCancelClick(view));
        // Settings, cancel and dismiss all clear permissionNeverAsked so a later camera error can
        // show the dialog again; cancel also closes the scanner.
        if (dialog != null)
            dialog.getAd().setOnDismissListener(di -> onDialogDismiss(di));
    }

    private void onSettingsClick(View view) {
        permissionNeverAsked = false;
        SettingsUtils.openAppSettings(CustomScanActivity.this);
    }

    private void onCancelClick(View view) {
        permissionNeverAsked = false;
        finish();
    }

    private void onDialogDismiss(DialogInterface dialog) {
        permissionNeverAsked = false;
    }

    private void handleResult(ScanRecord record) {
        // Scanning is paused first so no second result arrives while this one is routed; the
        // unreadable branch and onOpenLinkClick restart it.
        pauseScan();
        // The web-view plugin gets the raw text back before any blank check or history save.
        if ("plugin_webview".equals(from)) {
            Intent i = getIntent();
            i.putExtra("result", record.text);
            setResult(RESULT_OK, i);
            finish();
            return;
        }

        String text = (record == null) ? null : record.text;
        if (!StringUtils2.isBlank(text)) {
            // Router links are executed and not saved to history.
            if (handleJmRouter(text))
                return;

            ScanHistoryStore.save(record);

            if (text.startsWith("https://m.example?login=")) {
                // 24 is the length of the login prefix, so qrid is everything after it.
                String qrid = text.substring(24);
                Bundle qrLoginBundle = new Bundle();
                qrLoginBundle.putString("qrid", qrid);
                // Request code 2 pairs with onActivityResult, which closes the scanner when the
                // login screen returns 100.
                Router.build(this, "/LoginModule/QrLoginActivity").withBundle(qrLoginBundle).requestCode(2).navigate();
                return;
            }
            String content = decodeOpenContent(text);
            // URLs go through ProtocolResolver behind a square progress dialog; onResolveResult
            // then shows the link dialog or only hides the progress.
            if (AppUtils2.isUrl(content)) {
                // 1.检测风险
                showProgressDialogAsSquare("", true);
                ProtocolResolver.newInstance().resolve(this,
                        content,
                        0,
                        "Workstation_Main_ScanLaunch",
                        getPageID(),
                        record.text,
                        "Workstation_Main_Scan",
                        (success, single, url) -> onResolveResult(success, single, url));
                return;
            }
            //是否要返回
            if ("order_express".equals(from)) {
                Intent i = getIntent();
                i.putExtra("result", record.text);
                setResult(RESULT_OK, i);
                finish();
            } else if ("mini_program".equals(from)) {
                Intent i = getIntent();
                i.putExtra("result", record.text);
                setResult(RESULT_OK, i);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("result", record.text);
                startActivity(new Intent(CustomScanActivity.this, CaptureResultActivity.class).putExtras(bundle));
            }
        } else {
            ToastHelper.showIconToast(CustomScanActivity.this, R.drawable.ic_fail, "无法识别");
            restartScan();
        }
    }

    private void onResolveResult(boolean success, boolean single, String url) {
        // Only a successful single result opens the link dialog, which dismisses the progress
        // dialog itself.
        if (success && single) {
            prepareLinkDialog(url);
        } else
            dismissProgressDialog();
    }

    /**
     * 是否有mutual protocol
     */
    private boolean handleJmRouter(String content) {
        // The api and apiParam query values become a MutualParam, each null if absent, and the
        // link counts as handled whatever the call does.
        if (content.startsWith("https://app.example/router")) {
            Uri uri = Uri.parse(content);
            String api = uri.getQueryParameter("api");
            String param = uri.getQueryParameter("apiParam");
            new CallerApiImpl().call(mSelf, MutualParam.newBuilder().api(api).param(param).build(), null);
            return true;
        }
        return false;
    }

    /**
     * Returns content unchanged unless it has both keys and a matching protocol id; then
     * openContent is decoded with ByteCodec and its value in the string replaced. The regex takes
     * everything after openContent= up to the next &, so in ...&openContent=XYZ&a=1 only XYZ is
     * swapped, and quoteReplacement keeps any $ or \ in the decoded text literal. Any exception
     * returns the input as is.
     */
    private String decodeOpenContent(String content) {
        try {
            if (content.contains("openContent") && content.contains("protocolId")) {
                Uri uri = Uri.parse(content);
                String openContent = uri.getQueryParameter("openContent");
                String protocolId = uri.getQueryParameter("protocolId");
                if (!TextUtils.isEmpty(openContent) && (protocolIdFirst.equalsIgnoreCase(protocolId) || protocolIdSecond.equalsIgnoreCase(protocolId))) {
                    String encodeOpenContent = new String(ByteCodec.decode(openContent.getBytes()));
                    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty("openContent")) {
                        return content.replaceAll("(" + "openContent" + "=[^&]*)", Matcher.quoteReplacement("openContent=" + encodeOpenContent));
                    }
                }
            }
        } catch (Exception e) {
        }
        return content;
    }

    public void prepareLinkDialog(String url) {
        // Observing an already-complete Completable on the main thread runs the dialog code on the
        // Android main thread whatever thread the resolver callback used.
        Completable.complete().observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            dismissProgressDialog();
            linkDialog = DialogUtils.showDoubleButtonDialog(CustomScanActivity.this, false,
                    getResources().getString(R.string.component_scan_out_desc),
                    url,
                    getResources().getString(R.string.component_scan_open_link),
                    getResources().getString(R.string.component_cancel),
                    (View v) -> {
                        // The open button launches the URL with the browsable category and closes
                        // the dialog; the other button closes it and restarts scanning.
                        com.meltatix.util.IntentUtil.openUrl(mSelf, url, Intent.CATEGORY_BROWSABLE);
                        linkDialog.dismiss();
                    },
                    view -> onOpenLinkClick(view));
        });
    }

    private void onOpenLinkClick(View view) {
        linkDialog.dismiss();
        restartScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the scanner when the QR login screen started from handleResult finishes with
        // result code 100.
        if (requestCode == 2 && resultCode == 100) {
            finish();
        }
    }
}
