package jd.dd.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class IepWaiter implements Serializable {
    /**
     * Keep this fixed so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = -8018488436911393210L;

    @a @c(a = "id") public long id;
    @a @c(a = "pin") public String pin;
    @a @c(a = "nickname") public String nickname;
    @a @c(a = "serverRate") public float serveRate;
    @a @c(a = "maxServer") public int maxServeCount;
    /**
     * Held weakly so a waiter does not keep its group alive; get() can return null.
     */
    public WeakReference<IepWaiterGroup> group;

    /**
     * Waiters are equal when their ids match, whatever the other fields hold. Other types fall
     * back to identity.
     */
    @Override public boolean equals(Object o) {
        if (o instanceof IepWaiter) {
            IepWaiter t = (IepWaiter) o;
            return t.id == id;
        }
        return super.equals(o);
    }
}
