/*
 * Caches the quick-reply shortcut groups fetched over the network and delivers them to listeners
 * through the base cache manager. A result enters through setMallShortCutsSuccess or
 * setMallShortCutsFail, which post to the main thread. There, dispatchRespInner sets the cache
 * state, stores the groups and dispatches an update or a failure to registered listeners and
 * queued callbacks. onCacheHint and onCacheUpdate hand each receiver its own copy of the stored
 * list. onCacheMissed does nothing; the repository starts the fetch itself.
 */
package com.jm.dd.model;

import com.jm.dd.entity.QuickReplyBuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.quickreplay.interf.IDDMallShortCutsListener;

public class DDMallShortCutsManager extends DDProtocolCacheManager<IDDMallShortCutsListener> {
    /**
     * Stored groups. It starts as an empty list, and dispatchRespInner replaces a null or empty
     * result with one, so it is never null.
     */
    private List<DDMallShortCutsGroup> mMallShortCut = Collections.emptyList();

    @Override
    protected void init() {
    }

    /**
     * Back to idle, with the stored groups dropped, so isCacheNotAvailable turns true and the next
     * repository query sends a new request.
     */
    @Override
    public void markCacheIdel() {
        super.markCacheIdel();
        if (!mMallShortCut.isEmpty()) {
            mMallShortCut.clear();
        }
    }

    @Override
    protected void onCacheMissed(IDDMallShortCutsListener cb) {

    }

    @Override
    protected void onCacheHint(IDDMallShortCutsListener listener) {
        // A fresh list per receiver, so the cache and the listener do not share one list.
        List<DDMallShortCutsGroup> shortcutList = new ArrayList<>();
        if(CollectionUtils.isListNotEmpty(mMallShortCut)){
            shortcutList.addAll(mMallShortCut);
        }
        listener.onMallShortCutsFetchSuccess(shortcutList);
    }

    @Override
    protected void onCacheUpdate(IDDMallShortCutsListener cb, Object updateObj) {
        // Like onCacheHint, each receiver gets a copy, so clearing the cache does not touch its list.
        cb.onMallShortCutsFetchSuccess(new ArrayList<>(this.mMallShortCut));
    }

    @Override
    protected void onCacheFail(IDDMallShortCutsListener cb, Object updateObj) {
        // Failure is reported with an empty message.
        cb.onMallShortCutsFetchFail("");
    }

    /**
     * Runs on the main thread. Code 1001 is what setMallShortCutsSuccess passes, and any other
     * code marks failure. The state is set first, so a queryCache task that runs after this one is
     * answered through onCacheHint instead of being queued.
     */
    private void dispatchRespInner(int code, List<DDMallShortCutsGroup> deliverModels) {
        if (code == 1001) {
            markCacheSuccess();
        } else {
            markCacheFail();
        }

        // The failure path passes null. A null or empty list becomes an empty list, so later
        // readers never see null.
        mMallShortCut = deliverModels;
        if (CollectionUtils.isListEmpty(mMallShortCut)) {
            mMallShortCut = Collections.emptyList();
        }

        if (code == 1001) {
            // dispatchCacheUpdate posts again, so receivers get the data on a later main-thread
            // task.
            dispatchCacheUpdate(mMallShortCut);
        } else {
            dispatchCacheFail("");
        }

    }

    public void setMallShortCutsSuccess(QuickReplyBuf.GetQuickReplyResp mallShortCuts) {
        // Parsing happens on the calling thread, the network subscriber's; only the parsed list is
        // handed to the main thread.
        final List<DDMallShortCutsGroup> deliverModels = parseModel(mallShortCuts.getGroupsList());
        dispatchRunable(new Runnable() {
            @Override
            public void run() {
                dispatchRespInner(1001, deliverModels);
            }
        });
    }

    public void setMallShortCutsFail() {
        dispatchRunable(new Runnable() {
            @Override
            public void run() {
                dispatchRespInner(0, null);
            }
        });

    }

    /**
     * Converts each network group into a collapsed group with its name, id and one child per reply
     * holding the reply content. Returns null when groupNet is null, which dispatchRespInner turns
     * into an empty list.
     */
    private List<DDMallShortCutsGroup> parseModel(List<QuickReplyBuf.QuickReplyGroup> groupNet) {
        DDMallShortCutsGroup mallShortCutsGroup = null;
        DDMallShortCutsChild mallShortCutsChild = null;
        List<DDMallShortCutsGroup> groups = null;
        QuickReplyBuf.QuickReplyGroup groupOne;
        QuickReplyBuf.QuickReplyContent groupContent;
        if (groupNet != null) {
            int one = groupNet.size();
            groups = new ArrayList<>(one);
            for (int i = 0; i < one; i++) {
                mallShortCutsGroup = new DDMallShortCutsGroup();
                groupOne = groupNet.get(i);
                mallShortCutsGroup.groupName = groupOne.getGroupName();
                mallShortCutsGroup.groupid = (int) groupOne.getGroupId();
                mallShortCutsGroup.isExpandGroup = false;
                int two = groupOne.getReplyListCount();
                List<DDMallShortCutsChild> sps = new ArrayList<>(two);
                mallShortCutsGroup.sps = sps;
                for (int j = 0; j < two; j++) {
                    groupContent = groupOne.getReplyList(j);
                    mallShortCutsChild = new DDMallShortCutsChild();
                    mallShortCutsChild.content = groupContent.getContent();

                    sps.add(mallShortCutsChild);
                }
                groups.add(mallShortCutsGroup);
            }
        }
        return groups;
    }
}
