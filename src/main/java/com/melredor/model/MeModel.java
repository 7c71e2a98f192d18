package com.melredor.model;

import com.melredor.contract.JMMeContract;
import com.meltatix.base.LifecycleDisposable;

/**
 * Data of the "me" tab; answers go to the presenter's callback.
 */
public class MeModel implements LifecycleDisposable {

    private final JMMeContract.ModelCallback callback;

    public MeModel(JMMeContract.ModelCallback callback) {
        this.callback = callback;
    }
}
