package jd.dd.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.ArrayList;

public class IepWaiterGroup implements Serializable {
    /**
     * Keep this fixed so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = 4916372860240810870L;
    @a @c(a = "groupId") public long groupId;
    @a @c(a = "groupName") public String groupName;
    @a @c(a = "waiterList") public ArrayList<IepWaiter> waiters;
}
