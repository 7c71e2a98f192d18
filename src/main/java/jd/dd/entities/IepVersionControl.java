/*
 * Update information for a newer client version, filled by Gson: the version number, download
 * links, size, notes, pictures and a quiet flag.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IepVersionControl implements Serializable{
    @Expose @SerializedName(value = "versionNum") public String versionNum;//新版本号
    @Expose @SerializedName(value = "outLink") public String outLink;//外部下载地址
    @Expose @SerializedName(value = "patchUrl") public String patchUrl;//patch文件下载地址
    @Expose @SerializedName(value = "fileSize") public String fileSize;//文件大小
    @Expose @SerializedName(value = "isObsolete") public int isObsolete;
    @Expose @SerializedName(value = "updateInfo") public String updateInfo;
    @Expose @SerializedName(value = "updateDate") public String updateDate;
    @Expose @SerializedName(value = "featurePictures") public ArrayList<String> featurePictures;
    @Expose @SerializedName(value = "quiet") public boolean quiet;//是否静默升级

    /**
     * The four CODE_ constants name update modes ordered from forced to none; no field in this
     * class refers to them.
     */
    public final static int CODE_FORCE_UPDATE = 0;//强制更新，不能关闭
    public final static int CODE_LOGIN_UPDATE = 1;//登录前更新
    public final static int CODE_USE_UPDATE = 2;//使用中更新
    public final static int CODE_NO_UPDATE = 3;//不更新
}
