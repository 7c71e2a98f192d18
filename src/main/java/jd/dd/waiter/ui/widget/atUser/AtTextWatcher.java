package jd.dd.waiter.ui.widget.atUser;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * Watches a group chat's input for mentions. Typing "@" asks the listener for a member; a picked
 * member goes in as "@name " and counts as mentioned while that text stays in the input.
 */
public class AtTextWatcher implements TextWatcher {

    private EditText mEditText;
    private OnAtListener mOnAtListener;
    private final List<TbChatMessages.AtUser> mAtUsers = new ArrayList<>();
    /** Set while a member is put in, so the "@" written here does not ask again. */
    private boolean mInserting;

    public void bindEditText(EditText editText) {
        mEditText = editText;
    }

    public void setOnAtListener(OnAtListener listener) {
        mOnAtListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mInserting || count != 1 || mOnAtListener == null) {
            return;
        }
        char c = s.charAt(start);
        if (c == '@' || c == '\uFF20') {
            mOnAtListener.onAt();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Puts the member in at the cursor: prefix (null when the "@" was typed already), the name and
     * a space.
     */
    public void insertAtUser(TbChatMessages.AtUser user, String prefix) {
        if (mEditText == null || user == null) {
            return;
        }
        String text = (prefix == null ? "" : prefix) + nameOf(user) + " ";
        Editable editable = mEditText.getText();
        int cursor = Math.max(mEditText.getSelectionStart(), 0);
        mInserting = true;
        try {
            editable.insert(cursor, text);
        } finally {
            mInserting = false;
        }
        mEditText.setSelection(cursor + text.length());
        if (!mAtUsers.contains(user)) {
            mAtUsers.add(user);
        }
    }

    /** The members whose "@name" is still in content, in the order they were put in. */
    public List<TbChatMessages.AtUser> getAtUsers(String content) {
        List<TbChatMessages.AtUser> users = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return users;
        }
        for (TbChatMessages.AtUser user : mAtUsers) {
            if (content.contains("@" + nameOf(user))) {
                users.add(user);
            }
        }
        return users;
    }

    public void clearAtUser() {
        mAtUsers.clear();
    }

    private static String nameOf(TbChatMessages.AtUser user) {
        return TextUtils.isEmpty(user.nickname) ? user.pin : user.nickname;
    }
}
