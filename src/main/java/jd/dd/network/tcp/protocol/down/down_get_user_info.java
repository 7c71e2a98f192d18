/*
 * Gson mapping for a downstream user profile, read from the JSON key "body". The body holds region
 * codes, contact and identity fields, and a nested Profile with display preferences. Several Java
 * field names differ from their JSON keys, so serialized names, not field names, decide the wire
 * format. Primitive fields fall back to 0 or false when the server omits them, while string and
 * object fields stay null.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_user_info extends BaseMessage {
    @SerializedName(value = "body")
    @Expose
    public Body body;

    public static class Body implements Serializable {

        /**
         * Region fields map the JSON keys country, province and city onto int codes, while
         * district and address remain free strings.
         */
        @SerializedName(value = "country")
        @Expose
        public int countryCode;
        @SerializedName(value = "province")
        @Expose
        public int provinceCode;
        @SerializedName(value = "city")
        @Expose
        public int cityCode;
        @SerializedName(value = "district")
        @Expose
        public String district;
        @SerializedName(value = "address")
        @Expose
        public String address;

        @SerializedName(value = "pin")
        @Expose
        public String pin;
        @SerializedName(value = "openid")
        @Expose
        public String openid;
        @SerializedName(value = "email")
        @Expose
        public String email;
        @SerializedName(value = "mobile")
        @Expose
        public String mobile;
        /**
         * idNo is parsed as a JSON number into a long, so a missing value reads as 0, not null.
         */
        @SerializedName(value = "idNo")
        @Expose
        public long idNo;
        /**
         * The JSON key realname lands in the Java field name, so searching for realname in the
         * code finds only this annotation.
         */
        @SerializedName(value = "realname")
        @Expose
        public String name;
        @SerializedName(value = "sex")
        @Expose
        public int sex;
        @SerializedName(value = "birthday")
        @Expose
        public String birthday;
        @SerializedName(value = "career")
        @Expose
        public String career;
        @SerializedName(value = "specialty")
        @Expose
        public String specialty;
        @SerializedName(value = "verified")
        @Expose
        public String verified;
        /**
         * Stays null if the payload has no profile object, so readers must check it before
         * touching nickname or avatar.
         */
        @SerializedName(value = "profile")
        @Expose
        public Profile profile;

        public class Profile {
            @SerializedName(value = "nickname")
            @Expose
            public String nickname;
            @SerializedName(value = "visibility")
            @Expose
            public String visibility;
            @SerializedName(value = "avatar")
            @Expose
            public String avatar;
            @SerializedName(value = "avatarPreference")
            @Expose
            public String avatarPreference;
            /**
             * The JSON key lang is stored in the field language.
             */
            @SerializedName(value = "lang")
            @Expose
            public String language;
            @SerializedName(value = "signature")
            @Expose
            public String signature;
            @SerializedName(value = "approvalRule")
            @Expose
            public String approvalRule;
            /**
             * Primitive boolean, so an absent key means false.
             */
            @SerializedName(value = "blockOutOffMsg")
            @Expose
            public boolean blockOutOffMsg;
        }
    }
}
