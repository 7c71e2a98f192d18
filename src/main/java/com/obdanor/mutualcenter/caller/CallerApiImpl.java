package com.obdanor.mutualcenter.caller;

import android.content.Context;

import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.mutualcenter.core.MutualProtocolCore;

/**
 * Entry point of a mutual-centre call: a caller names an api with its parameter, and the call goes
 * to the implementer the client table or the server names.
 */
public class CallerApiImpl {

    /**
     * @param info statistics of the call; may be null
     */
    public void call(Context context, MutualParam mutualParam, StatInfo info) {
        MutualProtocolCore.handler(context, mutualParam, info);
    }
}
