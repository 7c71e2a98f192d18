/*
 * Gson model pairing a group id with an order number, where each field accepts an alternative JSON
 * key (groupId, num) and is written back under its first name.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IepAddAPhaseGroup implements Serializable {
    @Expose
    @SerializedName(value = "groupid", alternate = {"groupId"})
    public int groupid;

    @Expose
    @SerializedName(value = "order", alternate = {"num"})
    public int order;
}
