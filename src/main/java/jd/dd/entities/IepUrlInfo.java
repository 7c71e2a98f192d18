package jd.dd.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

public class IepUrlInfo implements Serializable {
    @a @c(a = "title") public String title;
    @a @c(a = "desc") public String desc;
    @a @c(a = "url") public String url;
    /**
     * An integer field with no values defined in this class.
     */
    @a @c(a = "safe") public int safe;
    @a @c(a = "label") public String label;
    @a @c(a = "image") public String image;
}
