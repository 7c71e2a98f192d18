/*
 * Persists the signed-in account profile as a row of the account table, with each field bound to a
 * column named by the COLUMNS constants. fillInfoByAccount converts the row into a protocol Info.
 * It derives the app from userId through ConfigCenter and then builds app_pin from pin and app, so
 * userId must be set before it is called.
 */
package jd.dd.database.framework.dbtable;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.waiter.CommonUtil;

@Table(name = "account")
public class TbAccountInfo extends TbBase implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects serialized before compatible field edits readable;
     * changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = -8692910407703733993L;

    public static final int TYPE_JD = 101;
    public static final int TYPE_BRAND = 22;
    public static final int TYPE_POP = 33;

    /**
     * Level codes are matched by value; 11, 2 and 1 imply no ranking in this class.
     */
    public static final int LEVEL_WAITER = 11;
    public static final int LEVEL_LEADER = 2;
    public static final int LEVEL_MAIN_ACCOUNT = 1;

    /**
     * The same strings name the columns in the annotations below, so changing one changes the
     * column the mapping expects in existing tables.
     */
    public interface COLUMNS {

        String USER_ID = "userId";
        String NICKNAME = "nickname";
        String MALL_NAME = "mallName";
        String BRAND_NAME = "brandName";
        String AVATAR = "avatar";
        String STATUS = "status";
        String SIGNATURE = "signature";
        String LEVEL = "level";
        String IS_PC_ONLINE = "isPCOnline";
        String SUPPLIER_NAME = "supplierName";
        String GROUP_NAME = "groupName";
        String GROUP_ID = "groupId";
        String MALL_TYPE = "mallType";
        String MALL_ID = "mallId";
        String ID_NO = "idNo";

        String ADDRESS  = "address";
        String CAREER   = "career";
        String SPECIALTY= "specialty";
        String VERIFIED = "verified";
        String ROBOT_AVATAR = "robotAvatar";
    }

    /**
     * userId is the only column here marked noCase.
     */
    @Column(column = COLUMNS.USER_ID, noCase = true)
    public String userId; // 登陆账号
    @Column(column = COLUMNS.NICKNAME)
    public String nickname;
    @Column(column = COLUMNS.MALL_NAME)
    public String mallName; // 商家名称
    @Column(column = COLUMNS.BRAND_NAME)
    public String brandName; // 品牌名称
    @Column(column = COLUMNS.AVATAR)
    public String avatar; // 用户头像
    @Column(column = COLUMNS.STATUS)
    public int status; // 登陆状态
    @Column(column = COLUMNS.SIGNATURE)
    public String signature; // 签名
    @Column(column = COLUMNS.LEVEL)
    public int level; // 账号等级
    @Column(column = COLUMNS.IS_PC_ONLINE)
    public boolean isPCOnline; // 是否在PC上线
    @Column(column = COLUMNS.SUPPLIER_NAME)
    public String supplierName; // 供应商名称
    @Column(column = COLUMNS.GROUP_NAME)
    public String groupName; // 所在组名称
    @Column(column = COLUMNS.GROUP_ID)
    public long groupId; // 所在组id
    @Column(column = COLUMNS.MALL_TYPE)
    public int mallType; // 商家类型
    /**
     * mallId starts at -1, so an account whose mall id was never set differs from one with id 0.
     */
    @Column(column = COLUMNS.MALL_ID)
    public long mallId = -1; // 商家id
    /**
     * idNo and the four columns after it are longs, each 0 until assigned.
     */
    @Column(column = COLUMNS.ID_NO)
    public long idNo; //身份证号码

    @Column(column = COLUMNS.ADDRESS)
    public long address; //地址
    @Column(column = COLUMNS.CAREER)
    public long career; //从业年限
    @Column(column = COLUMNS.SPECIALTY)
    public long specialty; //擅长
    @Column(column = COLUMNS.VERIFIED)
    public long verified; //认证状态
    @Column(column = COLUMNS.ROBOT_AVATAR)
    public String robotAvatar; //机器人头像

    /**
     * Returns a fresh Info on each call and copies only pin, app, app_pin, nickname, avatar and
     * robotAvatar.
     */
    public Info fillInfoByAccount() {
        Info info = new Info();
        info.pin = this.userId;
        // app comes from the pin, and app_pin is built from pin and app, so these two lines must
        // keep this order.
        info.app = ConfigCenter.getClientApp(info.pin);
        info.app_pin = CommonUtil.formatAppPin(info.pin, info.app);
        info.nickname = this.nickname;
        info.avatar = this.avatar;
        info.robotAvatar = this.robotAvatar;
        return info;
    }

    /**
     * robotAvatar is left out of the output.
     */
    @Override
    public String toString() {
        return "TbAccountInfo{" +
                "userId='" + userId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mallName='" + mallName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", mallType=" + mallType +
                ", avatar='" + avatar + '\'' +
                ", status=" + status +
                ", signature='" + signature + '\'' +
                ", level=" + level +
                ", isPCOnline=" + isPCOnline +
                ", supplierName='" + supplierName + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupId=" + groupId +
                ", mallId=" + mallId +
                ", idNo=" + idNo +
                ", address=" + address +
                ", career=" + career +
                ", specialty=" + specialty +
                ", verified=" + verified +
                '}';
    }
}
