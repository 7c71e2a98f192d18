/*
 * Stands in for the chat screen behind both IChatItemContext and ChatMsgContracts.View. It returns
 * the activity, pin and menu manager it was given, and records added and removed messages in
 * shown. All its other void methods are empty. The fragment getters, getFragmentActivity and
 * getChattingTask return null, so only handler paths that do not use them can run against it.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.ui.task.IChattingTask;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.v2.contracts.ChatMsgContracts;

/** A chat screen as the chat item handlers see it, keeping its list of messages. */
public class FakeChat implements IChatItemContext, ChatMsgContracts.View {
    final Activity activity;
    final String myPin;
    final ChatMenuDialogManager menu;
    /**
     * Tests seed and read this list directly. addChatMsg appends at the end and remove drops the
     * first equal entry, and together they show a resend's move to the end.
     */
    final List<TbChatMessages> shown = new ArrayList<>();

    /**
     * menu may be null; every test here passes null.
     */
    public FakeChat(Activity activity, String myPin, ChatMenuDialogManager menu) {
        this.activity = activity;
        this.myPin = myPin;
        this.menu = menu;
    }

    public Activity obtainActivity() { return activity; }
    public Fragment obtainFragment() { return null; }
    public String getMyPin() { return myPin; }
    /**
     * The fixed answers make every chat a foreground chat with a customer rather than a workmate.
     */
    public boolean isWorkmate() { return false; }
    public boolean isBackground() { return false; }
    public IChattingTask getChattingTask() { return null; }
    public ChatMenuDialogManager getChatMenuDialog() { return menu; }
    public void notifyDataSetChanged() { }
    public void addChatMsg(TbChatMessages message) { shown.add(message); }
    public void remove(TbChatMessages message) { shown.remove(message); }
    public void scrollToPosition(int position) { }
    public void scrollToBottom() { }
    public void stopScroll() { }
    public void refreshGroupMemberInfo(List<TbGroupUserInfo> members) { }
    public void showLoading(String text, long duration, String key) { }
    public void dismissLoading() { }
    public FragmentActivity getFragmentActivity() { return null; }
    public Fragment getFragment() { return null; }
    public void showBlankLayout() { }
    public void hideBlankLayout() { }
}
