package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

public class IepAddAPhase implements Serializable {

    @a
    @c(a = "groupId")
    public int groupId;

    /**
     * The annotation also lists "id" besides "phaseid".
     */
    @a
    @c(a = "phaseid", b = {"id"})
    public int phaseid;

    @a
    @c(a = "quickCode")
    public String quickCode;

    @a
    @c(a = "content")
    public String content;

    /**
     * The annotation also lists "num" besides "order".
     */
    @a
    @c(a = "order", b = {"num"})
    public int order;


    @a
    @c(a = "imagesURL")
    public String imagesURL;


}
