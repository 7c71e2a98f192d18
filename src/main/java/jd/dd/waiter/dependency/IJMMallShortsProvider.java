package jd.dd.waiter.dependency;

import jd.dd.waiter.ui.quickreplay.interf.IDDMallShortCutsListener;

/**
 * The shop's quick replies, fetched by the host app.
 */
public interface IJMMallShortsProvider {
    void getDDMallShortCuts(String key, IDDMallShortCutsListener listener, boolean force);

    void clearDDMallShortCutsListener(IDDMallShortCutsListener listener);
}
