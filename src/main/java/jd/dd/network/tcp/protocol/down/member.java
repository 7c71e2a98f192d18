/*
 * Names one user by app, pin and nickName; group_ban keeps a list of these as its members.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class member{
    @SerializedName("app")
    @Expose
    public String app;

    @SerializedName("nickName")
    @Expose
    public String nickName;

    @SerializedName("pin")
    @Expose
    public String pin;
}
