package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

/**
 * Holds two separate codes: resultCode from "s_code" and code from "code". Unlike most entities
 * here, it is not Serializable.
 */
public class IepEditOrderRemark {
    
    @a
    @c(a = "s_code")
    public int resultCode;

    @a
    @c(a = "level")
    public int level;

    @a
    @c(a = "ptype")
    public String ptype;

    @a
    @c(a = "code")
    public int code;
}
