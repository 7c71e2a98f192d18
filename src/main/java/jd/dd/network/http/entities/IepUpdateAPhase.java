package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the gateway naming the quick reply that was changed.
 */
public class IepUpdateAPhase implements Serializable {
    @Expose
    @SerializedName(value = "phaseid", alternate = {"id"})
    public int phaseid;
}
