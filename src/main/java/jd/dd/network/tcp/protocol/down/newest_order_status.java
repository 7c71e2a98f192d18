/*
 * Plain Gson-mapped object, not a BaseMessage, keyed by appId and pin and holding status,
 * timestamp and result strings, three String fields each paired with a list of status strings
 * (waitPayment, alreadyPaymente, notYetOrder) and two String fields without a list.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class newest_order_status {

    @SerializedName("appId")
    @Expose
    public String appId;

    @SerializedName("pin")
    @Expose
    public String pin;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("timestamp")
    @Expose
    public String timestamp;

    @SerializedName("result")
    @Expose
    public String result;

    @SerializedName("waitPayment")
    @Expose
    public String waitPayment;  // 待付款

    @SerializedName("waitPaymentStatusList")
    @Expose
    public List<String> waitPaymentStatusList;  // 待付款状态集合

    @SerializedName("alreadyPaymente")
    @Expose
    public String alreadyPaymente;  //待发货（已支付）

    @SerializedName("alreadyPaymenteStatusList")
    @Expose
    public List<String> alreadyPaymenteStatusList;  // 待发货（已支付）状态集合

    @SerializedName("notYetOrder")
    @Expose
    public String notYetOrder;

    @SerializedName("notYetOrderStatusList")
    @Expose
    public List<String> notYetOrderStatusList;

    @SerializedName("facilitateOrder")
    @Expose
    public String facilitateOrder;

    @SerializedName("todayConsultation")
    @Expose
    public String todayConsultation; //  今日咨询

    /**
     * These are String constants, so a match against a String value needs equals rather than ==.
     */
    public static final String STATUS_WAIT_PAY = "0";
    public static final String STATUS_ALREADY_PAID = "1";
}
