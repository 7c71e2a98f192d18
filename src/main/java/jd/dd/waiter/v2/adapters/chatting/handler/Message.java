/*
 * Carries one chat click: what selects the event in the chain, obj holds the chat message, bundle
 * the extras, and the view is held weakly.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

public class Message {

    public Bundle bundle;
    public Object obj;
    public int what;

    public WeakReference<View> weakReference;

    /**
     * A null view still creates a reference, whose get returns null.
     */
    public void putView(View view){
        weakReference = new WeakReference<>(view);
    }

    public View getView(){
        if(weakReference!=null){
            return weakReference.get();
        }
        return null;
    }

}
