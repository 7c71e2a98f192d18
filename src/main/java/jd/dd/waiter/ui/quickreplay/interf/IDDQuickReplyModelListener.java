package jd.dd.waiter.ui.quickreplay.interf;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * Told what a quick reply model (personal or team replies) loaded.
 */
public interface IDDQuickReplyModelListener {
    /**
     * The groups of replies (null: none); fromNet is true when they came from the server, false
     * when from the cache.
     */
    void onModelLoadSuccess(List<DDMallShortCutsGroup> groups, boolean fromNet);

    void onModelLoadFail(String errMsg);
}
