package jd.dd.waiter.ui.chat;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import jd.dd.utils.WeakHandler;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;

/**
 * The input area of a chat screen as the screen and its presenter see it: the text box with its
 * drafts, quick replies and @ users, the emoji and plugin panels, and the send button.
 */
public interface IChattingView {

    /** Shows the text box, smiley and extension buttons, and hides send until there is text. */
    void initViewState(boolean isGroup);

    /** The chat screen's handler, which takes picked images (61) and downloaded reply images (4008). */
    void setChattingHandler(WeakHandler handler);

    void setQuickReplyVisible(boolean visible);

    /** Whom the chat is with; must be set before the user types. */
    void setChatInfo(ChattingUserInfo info);

    boolean isOpen();

    void setOpen(boolean isOpen);

    /** Starts watching the text box; with isRequestAt the box takes the focus once idle. */
    void initListener(boolean isRequestAt);

    /** Replaces the box's content; null or empty clears it. */
    void fillText(CharSequence content);

    /** Puts a quick reply's downloaded image (bundle keys bundle_key_quick_reply_*) in the box. */
    void fillQuickReplyText(Bundle data);

    Editable getEditContent();

    /** Closes an open panel (extension first, then emoji); true when one was closed. */
    boolean hideOtherView();

    View getView();

    void setVisibility(int visibility);

    void setOnRecommendPhotoPopClick(OnRecommendPhotoPopClick listener);

    void release();

    /** Watches the screen's root view for the soft keyboard opening and closing. */
    void setKeyBoardListener(View rootView);

    void setSendClickListener(ChattingBottomPanel.SendClickListener listener);

    /** Forgets the @ users of the text just sent. */
    void clearAtUsers();

    void setRecommendClickListener(ClickListener listener);

    void setViewCallback(ViewCallback viewCallback);

    /** Told when a recommendation shown above the input is tapped. */
    interface ClickListener {
    }
}
