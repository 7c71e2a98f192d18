package jd.dd.waiter.v2.quickReply.main.pojo;

/**
 * A row of a two-level list that folds: a group (type 0) or a child (type 1) under the group
 * whose id is its parent id.
 */
public interface Foldable {
    String _getId();

    String _getParentId();

    /** 0 for a group row, 1 for a child row. */
    int _getType();

    boolean isExpand();

    void expand();

    void collapse();
}
