/*
 * Gson model of one entry with its group id, id, quick code, content, order and image URL, where
 * some fields accept alternative JSON keys.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IepAddAPhase implements Serializable {

    @Expose
    @SerializedName(value = "groupId")
    public int groupId;

    @Expose
    @SerializedName(value = "phaseid", alternate = {"id"})
    public int phaseid;

    @Expose
    @SerializedName(value = "quickCode")
    public String quickCode;

    @Expose
    @SerializedName(value = "content")
    public String content;

    @Expose
    @SerializedName(value = "order", alternate = {"num"})
    public int order;


    @Expose
    @SerializedName(value = "imagesURL")
    public String imagesURL;


}
