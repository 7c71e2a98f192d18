/*
 * A waiter read from JSON by Gson, with a back-reference to its group; identity is decided by id
 * alone.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class IepWaiter implements Serializable {
    private static final long serialVersionUID = -8018488436911393210L;

    @Expose @SerializedName(value = "id") public long id;
    @Expose @SerializedName(value = "pin") public String pin;
    @Expose @SerializedName(value = "nickname") public String nickname;
    @Expose @SerializedName(value = "serverRate") public float serveRate;
    @Expose @SerializedName(value = "maxServer") public int maxServeCount;
    /**
     * Transient, so Java serialization skips it, and the weak reference does not keep the group
     * alive.
     */
    public transient WeakReference<IepWaiterGroup> group;

    @Override public boolean equals(Object o) {
        if (o instanceof IepWaiter) {
            IepWaiter t = (IepWaiter) o;
            return t.id == id;
        }
        // A non-IepWaiter argument falls back to identity, which is false for any such object.
        return super.equals(o);
    }

    @Override public int hashCode() {
        // Folds the 64-bit id the same way Long.hashCode does, so waiters that are equal by id
        // hash alike.
        return (int) (id ^ (id >>> 32));
    }
}
