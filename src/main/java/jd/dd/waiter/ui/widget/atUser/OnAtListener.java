package jd.dd.waiter.ui.widget.atUser;

/**
 * Told when the user types "@" in a group chat's input, to pick the member to mention.
 */
public interface OnAtListener {
    void onAt();
}
