/*
 * Requests chat history between this waiter and one customer, normalises each returned message and
 * saves the batch to the local chat database. putUrlSubjoins builds the query from the waiter pin,
 * customer, venderId, the optional uuid and maxMid, and the data field. parseData wraps the
 * returned JSON array in a body object so Gson can map it to IepHistoryMsgData. isCancel is
 * checked before parsing, after mapping and before saving, so once it is set, work stops at the
 * next check and nothing is saved.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepHistoryMsgData;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.CommonCallBack;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TGetHistoryMsg extends TBaseProtocol {

    public static final String TAG = "DDChattingWG";
    public String customer;
    public String uuid;
    public String aid;
    public String pin;
    public int type;
    public String appId;
    public String venderId;
    public String clientType;
    public String myPin;
    public long maxMid = 0;
    public String data;
    public IepHistoryMsgData mHistoryMsgData;
    public boolean isCancel = false;


    public TGetHistoryMsg(String pin) {
        super(pin);
        uuid = null;
        myPin = pin;
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.HISTORY_CHAT_MESSAGE;
    }

    @Override
    public void putUrlSubjoins() {
        // This local aid shadows the aid field; the value sent is the one looked up by pin.
        String aid = WaiterManager.getInstance().getAidByPin(myPin);
        putUrlSubjoin("customer", customer);
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("pin", myPin);
        putUrlSubjoin("waiter", myPin);
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("type", 2);
        putUrlSubjoin("appId", ConfigCenter.getClientApp(this.myPin));
        putUrlSubjoin("venderId", venderId);
        putUrlSubjoin("showVideo", true);
        if (!TextUtils.isEmpty(uuid)) {
            putUrlSubjoin("uuid", uuid);
        }
        // maxMid starts at 0, which leaves base out; any positive value is sent under base, so
        // 1050 is sent as base 1050.
        if (maxMid > 0) {
            putUrlSubjoin("base", maxMid);
        }
        putUrlSubjoin("data", data);
    }

    @Override
    public void execute() {
        super.execute();
        LogUtils.d(TAG, "execute() called this = " + this + " mypin = " + myPin + " customer" + customer);
    }

    @Override
    public void parseData(String data) {
        try {
            if(isCancel){
                return;
            }
            // The reply body is a bare JSON array; wrapping it as an object with a body key lets
            // Gson fill IepHistoryMsgData.body.
            JSONArray array = new JSONArray(data);
            JSONObject object = new JSONObject();
            object.put("body", array);
            mHistoryMsgData = BaseGson.instance().gson().fromJson(object.toString(), IepHistoryMsgData.class);
            if(mHistoryMsgData != null){
                final ArrayList<TbChatMessages> list = mHistoryMsgData.body;
                if(isCancel){
                    return;
                }
                CollectionUtils.apply(list, new CommonCallBack<TbChatMessages>() {

                    @Override
                    public void apply(TbChatMessages itme, int index) {
                        // Non-chat messages are skipped by this pass but stay in the list that is
                        // saved.
                        if (!CommonUtil.isChatMsg(itme)) {
                            return;
                        }
                        if ("text".equals(itme.type)) {
                            itme.content = StringUtils.trimYaoping(itme.content);
                        }
                        //解析卡片类型字段
                        if ("template2".equals(itme.type)&&itme != null && itme.data != null) {
                            itme._data = BaseGson.instance().gson().toJson(itme.data);
                        }
                        itme.fillHistoryColumn(myPin);
                    }
                });
                if(isCancel){
                    return;
                }
                ChatDbHelper.saveChatMessageList(myPin,list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
