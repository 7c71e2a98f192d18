/*
 * Gson model that lists DDMallShortCutsGroup entries under groups, together with an appid and a
 * pin; missing keys leave those fields null.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

public class IeqAllPhases implements Serializable {

    @Expose
    @SerializedName(value = "groups")
    public List<DDMallShortCutsGroup> groups;

    @Expose
    @SerializedName(value = "appid")
    public String appid;

    @Expose
    @SerializedName(value = "pin")
    public String pin;
}
