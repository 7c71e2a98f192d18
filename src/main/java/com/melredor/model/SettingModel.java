/*
 * Model of the settings screen; it only holds the callback given to it and requests nothing.
 */
package com.melredor.model;

import com.melredor.contract.JMSettingContract;
import com.meltatix.base.LifecycleDisposable;

/**
 * Data of the settings screen.
 */
public class SettingModel implements LifecycleDisposable {

    private final JMSettingContract.ModelCallback callback;

    public SettingModel(JMSettingContract.ModelCallback callback) {
        this.callback = callback;
    }
}
