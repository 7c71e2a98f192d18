/*
 * Sends a profile update built by the caller. Body holds personal fields plus a nested Profile
 * object. Like set_sys_setting, the constructor stamps the synced time and the fixed "im.example"
 * host value, then attaches the body. No toJson override is present, so the inherited one is used.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

//更新个人资料信息
public class set_user_info extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body;
    /**
     * Several Java names differ from their JSON keys: name is sent as realname, and countryCode,
     * provinceCode and cityCode are sent as country, province and city. The Integer and Boolean
     * fields are boxed, so each can stay null instead of defaulting to 0 or false.
     */
    public static class Body implements Serializable
    {
        //openid
        @Expose
        @SerializedName(value = "openid")
        public String openid;
        //生日
        @Expose
        @SerializedName(value = "birthday")
        public String birthday;
        //真实姓名
        @Expose
        @SerializedName(value = "realname")
        public String name;
        //国家
        @Expose
        @SerializedName(value = "country")
        public Integer countryCode;
        //省份
        @Expose
        @SerializedName(value = "province")
        public Integer provinceCode;
        //城市
        @Expose
        @SerializedName(value = "city")
        public Integer cityCode;
        @Expose
        @SerializedName(value = "district")
        public String district;
        @Expose
        @SerializedName(value = "address")
        public String address;
        @Expose
        @SerializedName(value = "email")
        public String email;
        @Expose
        @SerializedName(value = "sex")
        public Integer sex;
        @Expose
        @SerializedName(value = "career")
        public String career;
        @Expose
        @SerializedName(value = "specialty")
        public String specialty;
        @Expose
        @SerializedName(value = "idNo")
        public Integer idNo;
        @Expose
        @SerializedName(value = "profile")
        public Profile profile;
        /**
         * Profile groups display settings that are serialized as an object under body.profile, and
         * blockOutOffMsg is its only Boolean field.
         */
        public static class Profile implements Serializable
        {
            @Expose
            @SerializedName(value = "nickname")
            public String nickname;
            @Expose
            @SerializedName(value = "signature")
            public String signature;
            @Expose
            @SerializedName(value = "avatar")
            public String avatar;
            @Expose
            @SerializedName(value = "visibility")
            public String visibility;
            @Expose
            @SerializedName(value = "approvalRule")
            public String approvalRule;
            @Expose
            @SerializedName(value = "avatarPreference")
            public String avatarPreference;
            @Expose
            @SerializedName(value = "blockOutOffMsg")
            public Boolean blockOutOffMsg;
        }
    }

    /**
     * This no-argument form leaves body null and the base fields at their defaults.
     */
    public set_user_info() {
    }

    /**
     * body is passed straight through by reference, so the caller's object is what gets
     * serialized.
     */
    public set_user_info(String from, String to, String selfAppId, Body body) {
        super(from, to, 0,
                null, selfAppId,
                "im.example", null,
                "set_user_info", SyncTimeHelper.getInstance().currentDateSync());
        this.body = body;
    }
}
