package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Bare reply carrying only code and msg. code is an int here, unlike the String code in the list
 * results.
 */
public class IeqSimple implements Serializable {

    @a
    @c(a = "code")
    public int code;

    @a
    @c(a = "msg")
    public String msg;
}
