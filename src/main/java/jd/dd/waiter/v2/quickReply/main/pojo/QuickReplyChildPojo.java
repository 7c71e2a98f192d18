/*
 * Holds one quick reply as a child row of the folding list. setId and setGroupId also pass their
 * numbers, as decimal strings, to set_id and set_parentId. That way the row is tied to the group
 * row that was built from the same group number, and _getType reports 1 for a child row.
 */
package jd.dd.waiter.v2.quickReply.main.pojo;

/**
 * One quick reply; its parent id is the id of its group.
 */
public class QuickReplyChildPojo extends QuickReplyBasePojo {
    private int id;
    private int groupId;
    private String content;
    private String imagesURL;
    private int order;
    private int mode;
    /** The last reply of its group. */
    private boolean end;

    public int getId() {
        return id;
    }

    /**
     * Set the id through this setter so the string id stays in step; for example, id 42 becomes
     * "42".
     */
    public void setId(int id) {
        this.id = id;
        set_id(String.valueOf(id));
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * A groupId of 7 gives the parent id "7", which matches a QuickReplyGroupPojo whose
     * setGroupId(7) gave it the id "7".
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
        set_parentId(String.valueOf(groupId));
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagesURL() {
        return imagesURL;
    }

    public void setImagesURL(String imagesURL) {
        this.imagesURL = imagesURL;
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

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    @Override
    public int _getType() {
        return 1;
    }
}
