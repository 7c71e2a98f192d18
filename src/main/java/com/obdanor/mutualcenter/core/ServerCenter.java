package com.obdanor.mutualcenter.core;

import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;

import io.reactivex.Observable;

/**
 * Asks the server which implementer answers a mutual-centre api.
 */
public interface ServerCenter {

    Observable<MutualLink.MutualLinkResp> searchProtocol(MutualParam param);
}
