package jd.dd.database.framework.dbtable;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * The waiter's own message settings: sound and vibration, notice when the PC client is online,
 * roaming, translation, contact association, ringtone and the quiet ("unintercept") hours.
 */
@Table(name = "my_setting")
public class TbMySetting extends TbBase implements Serializable {
    @Column(column = "pin", noCase = true)
    public String pin;
    @Column(column = "msg_notify_sound")
    public boolean msg_notify_sound = true;
    @Column(column = "msg_notify_vibrate")
    public boolean msg_notify_vibrate = true;
    @Column(column = "msg_notify_pc_online")
    public boolean msg_notify_pc_online = true;
    @Column(column = "msg_roaming")
    public boolean msg_roaming = true;
    @Column(column = "translate_switch")
    public boolean translate_switch = false;
    @Column(column = "associate_switch")
    public boolean associate_switch = true;
    @Column(column = "isDefaultRingtone")
    public boolean isDefaultRingtone = true;
    @Column(column = "uninterceptTimeEnable")
    public boolean uninterceptTimeEnable = false;
    /** Start of the quiet hours, "HH:mm". */
    @Column(column = "uninterceptStartTime")
    public String uninterceptStartTime = "22:00";
    /** End of the quiet hours, "HH:mm". */
    @Column(column = "uninterceptEndTime")
    public String uninterceptEndTime = "08:00";
    /** Last review (evaluation invitation) text the waiter sent. */
    @Column(column = "ReviewStr")
    public String ReviewStr;
}
