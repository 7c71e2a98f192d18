/*
 * Holds one user's profile, read from server JSON through the Gson annotations and stored as a
 * database row through the @Column mappings on a TbBase subclass. Most fields are both exposed and
 * mapped under the same name. app_pin is mapped to column apppin without @Expose, and robotAvatar
 * carries neither annotation. clone and toString copy or print a fixed subset of these fields.
 */
package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.dbtable.TbBase;

/**
 * 用户资料
 *
 */
public class Info extends TbBase implements Serializable {
    /**
     * ddpin and pin are the only columns declared with noCase set to true.
     */
    @Expose
    @SerializedName("ddpin")
    @Column(column = "ddpin", noCase = true)
    public String ddpin;             // 谁的资料
    @Expose
    @SerializedName("pin")
    @Column(column = "pin", noCase = true)
    public String pin;
    @Expose
    @SerializedName("app")
    @Column(column = "app")
    public String app;              // 用户类型
    public String robotAvatar;
    @Column(column = "apppin")
    public String app_pin;
    @Expose
    @SerializedName("avatar")
    @Column(column = "avatar")
    public String avatar;              // 头像链接
    @Expose
    @SerializedName("nickname")
    @Column(column = "nickname")
    public String nickname;              // 昵称
    @Expose
    @SerializedName("province")
    @Column(column = "province")
    public String province;
    @Expose
    @SerializedName("country")
    @Column(column = "country")
    public String country;
    @Expose
    @SerializedName("sex")
    @Column(column = "sex")
    public String sex;
    /**
     * plus is a primitive int, so it reads as 0 whenever no value has been set.
     */
    @Expose
    @SerializedName("plus")
    @Column(column = "plus")
    public int plus;
    @Expose
    @SerializedName("grade")
    @Column(column = "grade")
    public String grade;
    @Expose
    @SerializedName("signature")
    @Column(column = "signature")
    public String signature;
    @Expose
    @SerializedName("ddId")
    @Column(column = "ddId")
    public String ddId;             //	对应ID
    @Expose
    @SerializedName("ddAccount")
    @Column(column = "ddAccount")
    public String ddAccount;             //	对应账户名
    @Expose
    @SerializedName("jdScore")
    @Column(column = "jdScore")
    public String jdScore;             //	对应jd分值

    /**
     * Builds a new Info field by field rather than through super.clone. robotAvatar, ddId,
     * ddAccount and jdScore are not copied and stay null in the copy. All copied values are
     * Strings or an int, so the copy shares no mutable state with the source.
     */
    @Override
    public Info clone(){
        Info info = new Info();
        info.app = this.app;
        info.app_pin = this.app_pin;
        info.pin = this.pin;
        info.ddpin = this.ddpin;
        info.avatar = this.avatar;
        info.country = this.country;
        info.nickname = this.nickname;
        info.province = this.province;
        info.plus = this.plus;
        info.grade = this.grade;
        info.signature = this.signature;
        info.sex = this.sex;
        return info;
    }

    @Override
    public String toString() {
        // Prints every profile field except robotAvatar and jdScore, quoting the strings and
        // leaving plus unquoted.
        final StringBuilder sb = new StringBuilder("Info{");
        sb.append("ddpin='").append(ddpin).append('\'');
        sb.append(", pin='").append(pin).append('\'');
        sb.append(", app='").append(app).append('\'');
        sb.append(", app_pin='").append(app_pin).append('\'');
        sb.append(", nickname='").append(nickname).append('\'');
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", sex='").append(sex).append('\'');
        sb.append(", signature='").append(signature).append('\'');
        sb.append(", grade='").append(grade).append('\'');
        sb.append(", country='").append(country).append('\'');
        sb.append(", ddId='").append(ddId).append('\'');
        sb.append(", ddAccount='").append(ddAccount).append('\'');
        sb.append(", province='").append(province).append('\'');
        sb.append(", plus=").append(plus);
        sb.append('}');
        return sb.toString();
    }
}
