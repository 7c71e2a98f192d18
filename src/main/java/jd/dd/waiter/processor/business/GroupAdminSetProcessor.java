/*
 * Handles "group_admin_set" packets, which announce role changes in a group. After the group id is
 * checked, a group system message is built from the packet and dispatched to the incoming message
 * processor if it has content. The affected member's role is then written on the database thread
 * under the recipient pin. The role comes from the body's action: "SET_OWNER" gives 0 and also
 * rewrites the sender's entry with role 2, "ADD_ADMIN" gives 1, and any other action gives 2.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_admin_set;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 设置管理员消息处理机
 */
public class GroupAdminSetProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage message) {
        return message.type.equals("group_admin_set");
    }

    @Override
    public void process(BaseMessage baseMessage) {

        down_get_group_admin_set packet = null;
        if (baseMessage instanceof down_get_group_admin_set) {
            packet = (down_get_group_admin_set) baseMessage;
        }
        // A packet of another class arrives here as null and is logged using the original message.
        if (packet == null || packet.body == null || TextUtils.isEmpty(packet.body.gid)) {
            LogUtils.e("group admin set empty result :" + baseMessage.toString());
            return;
        }
        //存储消息
        TbGroupChatMessage tbGroupChatMessages = CommonUtil.groupSysMsgToTbChatMessages(baseMessage);
        // A message with empty content is not dispatched, but the role update below still runs.
        if (!TextUtils.isEmpty(tbGroupChatMessages.content)) {
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(tbGroupChatMessages);
        }
        //修改成员角色
        updateUserRole(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    private void updateUserRole(final down_get_group_admin_set packet) {
        // setRole is called inside doInBackground, so for an ownership change the sender's record
        // is also written on the database thread, before the member's own record.
        ContentDatabaseManager.getInstance().post(packet.to.pin, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
            @Override
            public Object doInBackground() throws Exception {
                TbGroupUserInfo tbGroupAdmin = new TbGroupUserInfo();
                tbGroupAdmin.gid = packet.body.gid;
                // The member's entry is keyed by the app-qualified pin built from uid's pin and
                // app.
                tbGroupAdmin.appPin = CommonUtil.formatAppPin(packet.body.uid.pin,
                        packet.body.uid.app);
                tbGroupAdmin.nick = packet.body.uid.nickName;
                tbGroupAdmin.role = setRole(packet);
                GroupUserService.saveOrUpdateGroupUserByColumn(packet.to.pin, tbGroupAdmin);
                return null;
            }
            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    // 角色：0 群主，1 管理员，2 成员
    private String setRole(down_get_group_admin_set packet) {
        // Any action string other than the two listed falls to default, which sets the member to
        // 2.
        switch (packet.body.action){
            case "SET_OWNER":
                updateGroupOwnerRole(packet);
                return "0";
            case "ADD_ADMIN":
                return "1";
            default:
                return "2";
        }
    }

    /**
     * For an ownership change, the sender's entry is saved with role 2. Its key uses the sender's
     * pin combined with uid's app type, and its nick comes from the body's nickName rather than
     * uid's.
     */
    private void updateGroupOwnerRole(down_get_group_admin_set packet) {
        TbGroupUserInfo tbGroupOwner = new TbGroupUserInfo();
        tbGroupOwner.gid = packet.body.gid;
        tbGroupOwner.appPin = CommonUtil.formatAppPin(packet.from.pin,
                packet.body.uid.app);
        tbGroupOwner.nick = packet.body.nickName;
        tbGroupOwner.role = "2";
        GroupUserService.saveOrUpdateGroupUserByColumn(packet.to.pin, tbGroupOwner);
    }
}
