/*
 * A named group of waiters read from JSON by Gson; the waiters' transient group references are not
 * set here.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IepWaiterGroup implements Serializable {
    private static final long serialVersionUID = 4916372860240810870L;
    @Expose @SerializedName(value = "groupId") public long groupId;
    @Expose @SerializedName(value = "groupName") public String groupName;
    @Expose @SerializedName(value = "waiterList") public ArrayList<IepWaiter> waiters;
}
