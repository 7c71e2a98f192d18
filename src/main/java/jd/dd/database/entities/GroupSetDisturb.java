/*
 * Holds the code and msg of a do-not-disturb update response; unlike GroupGetDisturb it carries no
 * data payload.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupSetDisturb implements Serializable {

    /**
     * result code
     */
    @SerializedName(value = "code")
    @Expose(serialize = true, deserialize = true)
    public String code;

    /**
     * message
     */
    @SerializedName(value = "msg")
    @Expose(serialize = true, deserialize = true)
    public String msg;
}
