/*
 * Holds one group row of the folding quick-reply list. setGroupId stores the group number and also
 * passes its decimal string to set_id, which is how child rows with the same group number find
 * this row as their parent. _getType reports 0 for a group row.
 */
package jd.dd.waiter.v2.quickReply.main.pojo;

/**
 * A group of quick replies; its id is the group id.
 */
public class QuickReplyGroupPojo extends QuickReplyBasePojo {
    private int groupId;
    private String groupName;
    private int order;
    private int mode;
    /**
     * This is the reply count as the caller sets it; nothing here keeps it in step with the child
     * rows.
     */
    private int quickReplayCount;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        set_id(String.valueOf(groupId));
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getQuickReplayCount() {
        return quickReplayCount;
    }

    public void setQuickReplayCount(int quickReplayCount) {
        this.quickReplayCount = quickReplayCount;
    }

    @Override
    public int _getType() {
        return 0;
    }
}
