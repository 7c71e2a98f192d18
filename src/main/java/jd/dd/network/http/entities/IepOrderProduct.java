package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

public class IepOrderProduct implements Serializable {

    @a
    @c(a = "pid")
    public String pid;

    @a
    @c(a = "url")
    public String url;

    @a
    @c(a = "name")
    public String name;

    @a
    @c(a = "imageUrl")
    public String imageUrl;

    /**
     * num is a long, while the other fields are strings.
     */
    @a
    @c(a = "num")
    public long num;
}
