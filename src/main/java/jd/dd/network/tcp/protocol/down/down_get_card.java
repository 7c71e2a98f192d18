/*
 * Gson model for get_card, mapping the body array to a list of Info objects.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;

/**
 * @Description: get_card内容,虽然是列表,但是只有body[0]有内容
 */

public class down_get_card extends BaseMessage {
    /**
     * The list can be empty or null, so check it before calling get(0), which throws on an empty
     * list.
     */
    @Expose
    @SerializedName(value = "body")
    public ArrayList<Info> body;

}
