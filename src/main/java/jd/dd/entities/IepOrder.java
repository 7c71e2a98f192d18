/*
 * Order summary filled by Gson. time has no annotation, so it is never set from JSON, unlike
 * timeLong.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IepOrder implements Serializable {
    @Expose @SerializedName(value = "orderid") public String orderId;
    @Expose @SerializedName(value = "orderprice") public String orderPrice;
    @Expose @SerializedName(value = "img") public String img;
    @Expose @SerializedName(value = "time") public long timeLong;

    public String time;
}
