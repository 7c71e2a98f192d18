/*
 * Contract for opening a common page from a context, link type and bundle.
 */
package com.jm.th.sdk.service;

import android.content.Context;
import android.os.Bundle;

public interface IReactService {
    void startJDReactCommonPage(Context activity, String linkType, Bundle bundle);
}
