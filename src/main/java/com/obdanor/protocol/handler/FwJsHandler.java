/*
 * Connects the page to three views of the native title bar: two calls from the page change the
 * title text and the visibility of the buttons, and clicks on the bar are forwarded to the page.
 * Parameters arrive as a JSON string, where an empty string counts as an empty object. Unparsable
 * JSON throws, and the base class answers that call with a failure.
 */
package com.obdanor.protocol.handler;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.bridge.js.JsContext;
import com.obdanor.protocol.handler.base.BaseJsHandler;

/**
 * The service market page's title bar: the page sets the title and shows or hides the left and
 * right buttons; clicks on them go back to the page as "titleBarClick" with
 * {"target":"left"|"right"|"title"}.
 */
public class FwJsHandler extends BaseJsHandler {

    private final ImageView leftButton;
    private final ImageView rightButton;
    private final TextView titleView;

    public FwJsHandler(JsContext context, ImageView leftButton, ImageView rightButton, TextView titleView) {
        super(context);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleView = titleView;
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
        switch (functionName) {
            case "setTitle": {
                // Without a "title" key the view is given null.
                JSONObject params = TextUtils.isEmpty(functionParams) ? new JSONObject() : JSON.parseObject(functionParams);
                titleView.setText(params.getString("title"));
                callback.callbackOnSuccess((String) null);
                return true;
            }
            case "setTitleButtons": {
                JSONObject params = TextUtils.isEmpty(functionParams) ? new JSONObject() : JSON.parseObject(functionParams);
                // Only the keys that are present change a button, so {"left":false} hides the left
                // button and leaves the right one as it was.
                if (params.containsKey("left")) {
                    // GONE rather than INVISIBLE, so a hidden button takes no room in the bar.
                    leftButton.setVisibility(params.getBooleanValue("left") ? View.VISIBLE : View.GONE);
                }
                if (params.containsKey("right")) {
                    rightButton.setVisibility(params.getBooleanValue("right") ? View.VISIBLE : View.GONE);
                }
                callback.callbackOnSuccess((String) null);
                return true;
            }
            default:
                return super.handle(functionName, functionParams, callback);
        }
    }

    /**
     * Passes a click on the title bar to the page.
     */
    public void handleClick(View view) {
        // Any view other than the two buttons, such as the title, is reported as "title".
        String target = view == leftButton ? "left" : view == rightButton ? "right" : "title";
        JSONObject params = new JSONObject();
        params.put("target", target);
        // No answer is awaited from the page, and without a page context nothing is sent.
        callJsFunction("titleBarClick", params.toJSONString(), (NativeCallback) null);
    }
}
