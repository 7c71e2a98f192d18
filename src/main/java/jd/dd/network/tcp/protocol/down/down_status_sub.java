/*
 * Gson-mapped downstream message whose body is a JSON array of status_sub_item entries, each
 * identifying an app and uid together with several integer and string codes.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_status_sub extends BaseMessage {
       @SerializedName("body")
       @Expose
       public ArrayList<status_sub_item> body;
       
       public static class status_sub_item {
           private static final long serialVersionUID = 1L;

           @SerializedName("type")
           @Expose
           public int type;
           
           @SerializedName("uid")
           @Expose
           public String uid;

           @SerializedName("app")
           @Expose
           public String app;

           @SerializedName("ap")
           @Expose
           public String ap;

           @SerializedName("inf")
           @Expose
           public String inf;
           
           /**
            * type, ec, wpre and ct are ints and become 0 when absent, while ap, inf and cpre are
            * Strings and stay null.
            */
           @SerializedName("ec")
           @Expose
           public int ec;
           
           @SerializedName("wpre")
           @Expose
           public int wpre;

           @SerializedName("cpre")
           @Expose
           public String cpre;
           
           /**
            * ct is an int here, while down_status reads its ct as a String.
            */
           @SerializedName("ct")
           @Expose
           public int ct;
       }
 }
