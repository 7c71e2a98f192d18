package com.obdanor.mutualcenter.implementer;

import android.content.Context;

import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;

import java.util.List;

/**
 * Runs a mutual-centre call that several implementers (plugins) offer: the user picks one.
 */
public interface MultiImplementer {

    void handler(Context context, List<MutualLink.DeveloperInfo> developerInfoList, MutualParam mutualParam, StatInfo info);
}
