package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * The message list sits under the key "body".
 */
public class IepHistoryMsgData implements Serializable {
    @a
    @c(a = "body")
    public ArrayList<TbChatMessages> body;
}
