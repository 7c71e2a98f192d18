package jd.dd.waiter.ui.widget.dialog;

import android.content.Context;

import dd.ddui.R;

/**
 * An input dialog whose commit button copies the text in the box.
 */
public class CopyDialog extends EditDialog {
    public CopyDialog(Context context) {
        super(context);
        mCommit.setText(R.string.copy);
    }
}
