/*
 * Holds the id, parent id and expanded flag shared by quick-reply groups and their child entries,
 * exposing them through the Foldable getters so a parent/child list can be built and folded;
 * toggle flips the flag through expand and collapse.
 */
package jd.dd.waiter.v2.quickReply.main.pojo;

import java.io.Serializable;

/**
 * 首页中快捷回复的数据实体对象，包括快捷回复分组和子项
 */
public abstract class QuickReplyBasePojo implements Serializable, Foldable {
    private String _id;
    private String _parentId;
    private boolean mIsExpand;

    public void set_id(final String id) {
        this._id = id;
    }

    public void set_parentId(final String parentId) {
        this._parentId = parentId;
    }

    @Override
    public String _getId() {
        return _id;
    }

    @Override
    public String _getParentId() {
        return _parentId;
    }

    @Override
    public boolean isExpand() {
        return mIsExpand;
    }

    @Override
    public void expand() {
        mIsExpand = true;
    }

    @Override
    public void collapse() {
        mIsExpand = false;
    }

    public void toggle() {
        if (isExpand()) {
            collapse();
        } else {
            expand();
        }
    }
}
