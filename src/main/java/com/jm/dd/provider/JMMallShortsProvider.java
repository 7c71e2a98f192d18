/*
 * Serves mall shortcut requests from the DDRepository service. key is not forwarded and force
 * passes straight through; clearing a listener is also left to the repository.
 */
package com.jm.dd.provider;

import com.jm.dd.model.DDRepository;
import com.meltatix.application.JmApp;

import jd.dd.waiter.dependency.IJMMallShortsProvider;
import jd.dd.waiter.ui.quickreplay.interf.IDDMallShortCutsListener;

public class JMMallShortsProvider implements IJMMallShortsProvider {

    @Override
    public void getDDMallShortCuts(String key, IDDMallShortCutsListener listener, boolean force) {
        JmApp.getService(DDRepository.class).getDDMallShortCuts(listener, force);
    }

    @Override
    public void clearDDMallShortCutsListener(IDDMallShortCutsListener listener) {
        JmApp.getService(DDRepository.class).clearDDMallShortCutsListener(listener);
    }
}
