package com.obdanor.mutualcenter.implementer;

import android.content.Context;

import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.MutualParam;

/**
 * Runs a mutual-centre call that has one implementer (its routing).
 */
public interface SingleImplementer {

    void handler(Context context, MutualParam mutualParam, StatInfo info);
}
