package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

//更新个人资料信息
public class set_user_info extends BaseMessage {
    @a
    @c(a = "body")
    public Body body;
    /**
     * Every field is a string or a boxed type, so each can be left null independently. Unset
     * Integer and Boolean fields have no default of 0 or false.
     */
    public static class Body implements Serializable
    {
        //openid
        @a
        @c(a = "openid")
        public String openid;
        //生日
        @a
        @c(a = "birthday")
        public String birthday;
        //真实姓名
        @a
        @c(a = "realname")
        public String name;
        //国家
        @a
        @c(a = "country")
        public Integer countryCode;
        //省份
        @a
        @c(a = "province")
        public Integer provinceCode;
        //城市
        @a
        @c(a = "city")
        public Integer cityCode;
        @a
        @c(a = "district")
        public String district;
        @a
        @c(a = "address")
        public String address;
        @a
        @c(a = "email")
        public String email;
        @a
        @c(a = "sex")
        public Integer sex;
        @a
        @c(a = "career")
        public String career;
        @a
        @c(a = "specialty")
        public String specialty;
        /**
         * An Integer, so idNo is limited to the int range.
         */
        @a
        @c(a = "idNo")
        public Integer idNo;
        @a
        @c(a = "profile")
        public Profile profile;
        /**
         * Nested profile block. It may be null when only top-level fields change.
         */
        public static class Profile implements Serializable
        {
            @a
            @c(a = "nickname")
            public String nickname;
            @a
            @c(a = "signature")
            public String signature;
            @a
            @c(a = "avatar")
            public String avatar;
            @a
            @c(a = "visibility")
            public String visibility;
            @a
            @c(a = "approvalRule")
            public String approvalRule;
            @a
            @c(a = "avatarPreference")
            public String avatarPreference;
            @a
            @c(a = "blockOutOffMsg")
            public Boolean blockOutOffMsg;
        }
    }

    /**
     * Leaves body null and sets no host or date.
     */
    public set_user_info() {
    }

    /**
     * Like set_sys_setting, this stamps the fixed host "im.example" and the synced current date.
     */
    public set_user_info(String from, String to, String selfAppId, Body body) {
        super(from, to, 0,
                null, selfAppId,
                "im.example", null,
                "set_user_info", SyncTimeHelper.getInstance().currentDateSync());
        this.body = body;
    }
}
