package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

//客户端设置, name/val 列表
public class set_sys_setting extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private static final String TAG = "set_sys_setting";
    @a
    @c(a = "body")
    public ArrayList<Value> body;
    /**
     * One name/val pair of the settings list. Both values are plain strings.
     */
    public static class Value implements Serializable
    {
        private static final long serialVersionUID = 1L;

        @a
        @c(a = "name")
        public String name;
        @a
        @c(a = "val")
        public String val;
    }

    /**
     * Leaves body null and sets no host or date. The other constructor does both.
     */
    public set_sys_setting() {
    }

    /**
     * Unlike most up messages, this carries the fixed host "im.example" and a date from
     * SyncTimeHelper.
     */
    public set_sys_setting(String from, String to, String selfAppId, ArrayList<Value> body) {
        super(from, to, 0,
                null, selfAppId,
                "im.example", null,
                "set_sys_setting", SyncTimeHelper.getInstance().currentDateSync());
        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().b(this);
    }
}
