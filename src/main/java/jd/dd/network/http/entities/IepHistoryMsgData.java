/*
 * Gson model whose body key holds a list of TbChatMessages rows; the field stays null when the
 * JSON has no body.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;

public class IepHistoryMsgData implements Serializable {
    @Expose
    @SerializedName(value = "body")
    public ArrayList<TbChatMessages> body;
}
