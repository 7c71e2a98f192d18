package jd.dd.waiter.ui.quickreplay.interf;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * Receives the shop's quick reply groups, or the failure of their request.
 */
public interface IDDMallShortCutsListener {
    void onMallShortCutsFetchSuccess(List<DDMallShortCutsGroup> groups);

    void onMallShortCutsFetchFail(String msg);
}
