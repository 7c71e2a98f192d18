package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the gateway naming the quick-reply group that was changed.
 */
public class IepUpdateAPhaseGroup implements Serializable {
    @Expose
    @SerializedName(value = "groupid", alternate = {"groupId"})
    public int groupid;
}
