package jd.dd.waiter.ui.quickreplay.model;

import android.content.Context;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;

/**
 * A source of quick replies (personal, team, ...): loads them from its cache or the server and
 * tells its listener, until released.
 */
public abstract class DDQuickReplyModelBasic {
    private IDDQuickReplyModelListener mListener;

    public DDQuickReplyModelBasic(IDDQuickReplyModelListener listener) {
        mListener = listener;
    }

    /** The stored replies; subclasses dispatch them. */
    public void loadCache() {
    }

    /** The replies from the server; subclasses dispatch them. */
    public void loadData() {
    }

    /** Stops telling the listener. */
    public void releaseResource() {
        mListener = null;
    }

    /** The reply last picked in this conversation, null when none. */
    public abstract LastQuickReplyEntity getLastSelectedQuickReply();

    /** The text shown when there are no replies. */
    public abstract int getEmptyHint();

    /** The phase type of the replies: 0 personal, 1 team. */
    public abstract int getQuickReplyType();

    /** Whether the empty view offers a button (to add replies). */
    public boolean isEmptyButtonEnable() {
        return true;
    }

    public abstract void sendLog(Context context);

    protected void dispatchModelLoadSuccess(List<DDMallShortCutsGroup> groups, boolean fromNet) {
        IDDQuickReplyModelListener listener = mListener;
        if (listener != null) {
            listener.onModelLoadSuccess(groups, fromNet);
        }
    }

    protected void dispatchModelLoadFail(String errMsg) {
        IDDQuickReplyModelListener listener = mListener;
        if (listener != null) {
            listener.onModelLoadFail(errMsg);
        }
    }
}
