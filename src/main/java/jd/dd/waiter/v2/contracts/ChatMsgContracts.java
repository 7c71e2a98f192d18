package jd.dd.waiter.v2.contracts;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.base.IView;

/**
 * A chat screen (messages of type T) and its presenter.
 */
public interface ChatMsgContracts {

    interface View extends IView {
        void notifyDataSetChanged();

        void addChatMsg(TbChatMessages message);

        void remove(TbChatMessages message);

        void scrollToPosition(int position);

        void scrollToBottom();

        void stopScroll();

        void refreshGroupMemberInfo(List<TbGroupUserInfo> members);

        /** The screen is not in the foreground. */
        boolean isBackground();

        void showLoading(String text, long duration, String key);

        void dismissLoading();
    }

    interface Presenter<T> extends IPresenter {
        /** Puts the saved draft in the input. */
        void loadDraft();

        /** Loads the stored page before bottomItem (null: the newest), around an anchor message. */
        void loadLocalMessage(T bottomItem, String anchorMsgId);

        /** Fetches earlier messages from the server, before msg. */
        void roam(T msg);

        void getChatGroupMember(String myPin, String groupId);

        void copyToClipBoard(String content, String toastSuccess, String toastFailed);

        void sendTxtMessage(String txtMessage, boolean afterSend, List<TbChatMessages.AtUser> atUsers);

        void sendImage(boolean isOriginal, ArrayList<Image> list);

        void sendVideo(String videoPath);
    }
}
