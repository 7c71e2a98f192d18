package com.obdanor.protocol.bridge;

import android.app.Activity;
import android.content.Context;

/**
 * Where bridge calls run: the page's activity and context.
 */
public interface BridgeContext {

    Activity getActivity();

    Context getContext();
}
