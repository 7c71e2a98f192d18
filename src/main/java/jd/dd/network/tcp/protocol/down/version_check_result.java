/*
 * Carries the server's answer to a version check, parsed by Gson into body. It gives versionNum,
 * updateDate, fileSize, updateInfo, an outLink, a patchUrl and a list of featurePictures. isQuiet
 * is a boolean but isObsolete is an int, so the JSON is expected to send true or false for the
 * first and a number for the second.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * @Description: 下行消息封装类
 */

public class version_check_result extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable
    {
        @Expose
        @SerializedName("fileSize")
        public String fileSize;
        @Expose
        @SerializedName("outLink")
        public String outLink;
        @Expose
        @SerializedName("updateInfo")
        public String updateInfo;
        @Expose
        @SerializedName("isQuiet")
        public boolean isQuiet;
        @Expose
        @SerializedName("featurePictures")
        public ArrayList<String> featurePictures;
        @Expose
        @SerializedName("patchUrl")
        public String patchUrl;
        @Expose
        @SerializedName("isObsolete")
        public int isObsolete;
        @Expose
        @SerializedName("versionNum")
        public String versionNum;
        @Expose
        @SerializedName("updateDate")
        public String updateDate;
    }
}
