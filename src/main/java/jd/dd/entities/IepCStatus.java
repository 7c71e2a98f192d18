package jd.dd.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * app登录状态
 */
public class IepCStatus implements Serializable {

    @a
    @c(a = "body") public ArrayList<CStatus> body;// array


    public static class  CStatus implements  Serializable{
        @a
        @c(a = "status") public String status;// boolean 在线 true 离线 false

        @a
        @c(a = "pin") public String pin;

        @a
        @c(a = "appId") public String appId;

        @a
        @c(a = "pcStatus") public String pcStatus;//  boolean 在线 true 离线 false

        @a
        @c(a = "webStatus") public String webStatus;// boolean 在线 true 离线 false

        @a
        @c(a = "mobileStatus") public String mobileStatus;// boolean 在线 true 离线 false
    }
}
