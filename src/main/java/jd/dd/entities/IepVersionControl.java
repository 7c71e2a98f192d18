package jd.dd.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.ArrayList;

public class IepVersionControl implements Serializable{
    @a @c(a = "versionNum") public String versionNum;//新版本号
    @a @c(a = "outLink") public String outLink;//外部下载地址
    @a @c(a = "patchUrl") public String patchUrl;//patch文件下载地址
    @a @c(a = "fileSize") public String fileSize;//文件大小
    @a @c(a = "isObsolete") public int isObsolete;
    @a @c(a = "updateInfo") public String updateInfo;
    @a @c(a = "updateDate") public String updateDate;
    @a @c(a = "featurePictures") public ArrayList<String> featurePictures;
    @a @c(a = "quiet") public boolean quiet;//是否静默升级

    /**
     * Codes run 0 to 3, from a forced update to no update. Keep them distinct because callers
     * compare ints.
     */
    public final static int CODE_FORCE_UPDATE = 0;//强制更新，不能关闭
    public final static int CODE_LOGIN_UPDATE = 1;//登录前更新
    public final static int CODE_USE_UPDATE = 2;//使用中更新
    public final static int CODE_NO_UPDATE = 3;//不更新
}
