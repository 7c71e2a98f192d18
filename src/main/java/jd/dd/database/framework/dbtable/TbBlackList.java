/*
 * Stores one blacklist contact row, extending the protocol Info so that pin, app, app_pin,
 * nickname and avatar come from the parent. fill_by_black_user copies a server blacklist user into
 * the row, then rebuilds app_pin from the copied pin and app.
 */
package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.all_black_list_result;
import jd.dd.waiter.CommonUtil;

@Table(name = "blacklist")
public class TbBlackList extends Info {
    public static final int CONAECT_TYPE_MY = 1;//我的联系人

    /**
     * mypin is marked noCase, unlike the other columns here.
     */
    @Column(column = "mypin", noCase = true)
    public String mypin;
    @Column(column = "isTop")
    public boolean isTop = false;//是否置顶

    @Column(column = "groupId")
    public long groupId;

    @Column(column = "kind")
    public String kind;

    @Column(column = "groupLabel")
    public String groupLabel;

    @Column(column = "onlineweb")
    public int onlineweb;

    @Column(column = "presence")
    public int presence;

    @Column(column = "type")
    public int type;

    /**
     * status is kept as a String, so the server user's text is copied as is.
     */
    @Column(column = "status")
    public String status;//是否在黑名单中

    @Column(column = "groupname")
    public String groupname;

    @Column(column = "groupType")
    public String groupType;


    /**
     * Omits pin, app and app_pin, which are inherited from Info.
     */
    @Override
    public String toString() {
        return "TbBlackList [" +
                "mypin=" + mypin +
                ", isTop=" + isTop +
                ", groupId=" + groupId +
                ", kind=" + kind +
                ", groupLabel=" + groupLabel +
                ", avatar=" + this.avatar +
                ", nickname=" + nickname +
                ", onlineweb=" + onlineweb +
                ", presence=" + presence +
                ", type=" + type +
                ", status=" + status +
                ", groupname=" + groupname +
                ", groupType="+groupType+
                "]";
    }

    /**
     * A null user leaves the row unchanged; the user's id is stored as groupId.
     */
    public void fill_by_black_user(all_black_list_result.User user) {
        if (user != null) {
            this.groupname = user.groupname;
            this.groupType = user.groupType;
            this.avatar = user.avatar;
            this.pin = user.pin;
            this.app = user.app;
            this.groupId=user.id;
            this.nickname = user.nickname;
            this.onlineweb = user.onlineweb;
            this.presence = user.presence;
            this.type = user.type;
            this.status = user.status;
            // Runs after pin and app are assigned, so app_pin reflects the copied values rather
            // than earlier ones.
            this.app_pin = CommonUtil.formatAppPin(this.pin, this.app);
        }
    }
}
