package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

public class IepAddAPhaseGroup implements Serializable {
    /**
     * The annotation also lists "groupId" besides "groupid". order also lists "num".
     */
    @a
    @c(a = "groupid", b = {"groupId"})
    public int groupid;

    @a
    @c(a = "order", b = {"num"})
    public int order;
}
