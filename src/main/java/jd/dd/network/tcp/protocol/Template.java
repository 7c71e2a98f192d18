package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The template of a template message: its id, the native code the client renders it with, and
 * its version.
 */
public class Template implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("nativeId")
    private String nativeId;
    @Expose
    @SerializedName("ver")
    private String ver;

    public Template(String id, String nativeId, String ver) {
        this.id = id;
        this.nativeId = nativeId;
        this.ver = ver;
    }

    public String getId() {
        return id;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getVer() {
        return ver;
    }
}
