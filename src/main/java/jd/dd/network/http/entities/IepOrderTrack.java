package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

public class IepOrderTrack {

    @a
    @c(a = "operator")
    public String operator;

    /**
     * time is the "operateTime" string here; IepShopOrder keeps its time as a long.
     */
    @a
    @c(a = "operateTime")
    public String time;

    @a
    @c(a = "content")
    public String content;
}
