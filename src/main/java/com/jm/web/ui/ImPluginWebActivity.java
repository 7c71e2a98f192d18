/*
 * Web page for a plugin chat that reads a customer pin and a waiter pin from the launching intent
 * and hands both to an ImPluginHandler added to the web delegate.
 */
package com.jm.web.ui;

import android.content.Intent;
import android.os.Bundle;

import com.obdanor.protocol.handler.ImPluginHandler;

public class ImPluginWebActivity extends JmSimpleWebActivity {
    private String customerPin;
    private String waiterPin;
    @Override
    protected void initWebDelegate() {
        super.initWebDelegate();
        // Passes the pin fields as they are when this runs; if readIntentParams has not set them
        // yet, the handler receives null.
        webDelegate.addProtocolHandler(new ImPluginHandler(getWebView(),waiterPin,customerPin,pluginCode));
    }

    @Override
    protected void readIntentParams(Intent intent) {
        super.readIntentParams(intent);
        Bundle bundle = intent.getExtras();
        // With no extras both pins stay null.
        if (bundle != null) {
            customerPin = bundle.getString("customerPin");
            waiterPin = bundle.getString("waiterPin");
        }
    }
    @Override
    public String getWaiterPin() {
        return waiterPin;
    }

}
