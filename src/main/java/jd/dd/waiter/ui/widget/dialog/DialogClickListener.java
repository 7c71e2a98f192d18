package jd.dd.waiter.ui.widget.dialog;

/**
 * The buttons of an input dialog: commit with the text typed, or cancel.
 */
public interface DialogClickListener {
    void onCommitClick(String content);

    void onCancleClick();
}
