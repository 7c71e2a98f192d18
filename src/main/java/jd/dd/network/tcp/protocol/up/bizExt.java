/*
 * Holds a single accessType string, which Gson maps to and from the JSON key "accessType".
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class bizExt {
    @SerializedName("accessType")
    @Expose
    public String accessType;
}
