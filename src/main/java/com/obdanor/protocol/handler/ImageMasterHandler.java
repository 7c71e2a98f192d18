/*
 * Bridges the page call "openOfficialImageMasterProcess" to a cross-process request and reports
 * its reply through the bridge callback. The parameters go to ProcessApi.getFunctionValue, and the
 * emitted value is cast to String and logged. If it is valid JSON, fastjson parses it into a
 * PicResultEntity, which is sent as "success". Non-JSON text is returned unchanged under "fail",
 * and other function names fall through to the base handler.
 */
package com.obdanor.protocol.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jd.jm.util.LogUtil;
import com.obdanor.JSEntity.PicResultEntity;
import com.obdanor.process.ProcessApi;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseHandler;
import com.meltatix.utils.JsonUtil2;

import io.reactivex.functions.Consumer;

public class ImageMasterHandler extends BaseHandler {
    public ImageMasterHandler(BridgeContext context) {
        super(context);
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception
    {
        if("openOfficialImageMasterProcess".equals(functionName))
        {
            // The reply arrives asynchronously, and handle returns true right after subscribing,
            // so the page learns the outcome only from the later callback.
            ProcessApi.getFunctionValue(functionParams).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    handleResult((String)o);
                }

                public void handleResult(String result) throws Exception{
                    LogUtil.logWarn("return :" + result);
                    // A null or empty result sends no callback at all.
                    if (!TextUtils.isEmpty(result)) {
                        if (!JsonUtil2.isValidJson(result)) {
                            callback.callback("fail", result);
                            return;
                        }
                        PicResultEntity entity = JSON.parseObject(result, PicResultEntity.class);
                        // parseObject can yield null, for example for the JSON text "null", and
                        // that case is reported as a plain failure with the message "失败".
                        if (entity != null) {
                            callback.callback("success", entity);
                        } else {
                            callback.callback("fail", "失败");
                        }
                    }
                }
            });
            return true;
        }
        return super.handle(functionName, functionParams, callback);
    }
}
