/*
 * Defines the sending side of chat clicks. A handler receives the head of an event chain through
 * onCreate, and subclasses build Message objects with obtain and push them to that chain with
 * sendMessage.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.view.View;

import jd.dd.database.framework.dbtable.TbChatMessages;

public abstract class AbstractChatClickHandler {

    private AbstractChatClickEvent mEvent;

    /**
     * Must run before sendMessage can reach any event.
     */
    public void onCreate(AbstractChatClickEvent event) {
        mEvent = event;
    }
    protected AbstractChatClickEvent getChatClickEvent(){
        return mEvent;
    }

    public abstract void sendMessage(Message msg);

    public abstract Message obtain(int what, TbChatMessages msg, Bundle bundle);

    public abstract Message obtain(int what, TbChatMessages msg, String from, Bundle bundle);
    public abstract Message obtain(int what, TbChatMessages msg, String from, Bundle bundle,View view);

}
