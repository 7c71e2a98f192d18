/*
 * Handles "group_member_in" packets, which announce that people joined a group. After checking
 * that the body has a group, the owning pin is taken from the recipient, or from the sender when
 * the recipient is missing or its pin is empty. The system message built from the packet is
 * dispatched if it has content. saveData then runs on the database thread and stores each invitee
 * both as a group member and as a contact, and the packet is rebroadcast once that succeeds.
 * saveData builds two parallel lists in one pass over the invitees and writes each list with a
 * single call.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_member_in;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.FirstLetterUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 收到此类消息，表示有联系人加入群聊，需要存储到联系人表中
 */
public class GroupMemberInProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return message.type.equals("group_member_in");
    }

    @Override
    public void process(BaseMessage packet) {
        down_group_member_in result = null;
        if (packet != null && packet instanceof down_group_member_in) {
            result = (down_group_member_in) packet;
        }
        if (result == null || result.body == null || result.body.group == null) {
            LogUtils.e("group member delete, empty result");
            return;
        }

        String pin;
        // For example, a packet with no recipient, or with an empty recipient pin, is stored under
        // the sender's pin.
        if (result.to != null && !TextUtils.isEmpty(result.to.pin)) {
            pin  = result.to.pin;
        } else {
            pin = result.from.pin;
        }

        //存储消息
        TbGroupChatMessage tbGroupChatMessages = CommonUtil.groupSysMsgToTbChatMessages(packet);
        if (!TextUtils.isEmpty(tbGroupChatMessages.content)) {
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(tbGroupChatMessages);
        }
        //存储数据
        final String finalMyPin = pin;
        final down_group_member_in finalResult = result;
        ContentDatabaseManager.getInstance().post(pin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {
                saveData(finalMyPin, finalResult);
                return null;
            }
            @Override
            public void onSuccess(String result) {
                sendBroadcast(packet);
            }
        });
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    private void saveData(String myPin, down_group_member_in result) {
        String gid = result.body.group.gid;
        List<member> invitees = result.body.invitees;
        List<UserEntity> userEntities = new ArrayList<>();
        List<TbGroupUserInfo> tbGroupUserInfos = new ArrayList<>();
        for (member invitee : invitees) {
            UserEntity user = new UserEntity(myPin);
            user.setUserPin(invitee.pin);
            // The app-qualified pin uses the target app configured for myPin, not anything carried
            // by the invitee, so every invitee in one packet gets the same app type.
            user.setAppPin(CommonUtil.formatAppPin(invitee.pin, ConfigCenter.getTargetApp(myPin)));
            user.setNickname(invitee.nickName);
            userEntities.add(user);

            TbGroupUserInfo groupUserInfo = new TbGroupUserInfo();
            groupUserInfo.gid = gid;
            groupUserInfo.appPin = CommonUtil.formatAppPin(invitee.pin, ConfigCenter.getTargetApp(myPin));
            groupUserInfo.nick = invitee.nickName;
            // Initials come from the first character of the nickname, or of the pin if the
            // nickname is empty, and are then passed through cn2py. For example, a nickname "Bob"
            // gives "B" before conversion, and an invitee with neither nickname nor pin keeps "".
            String  initials = "";
            if (!TextUtils.isEmpty(invitee.nickName)) {
                initials = invitee.nickName.substring(0, 1);
            } else if (!TextUtils.isEmpty(invitee.pin)) {
                initials = invitee.pin.substring(0, 1);
            }
            if (!TextUtils.isEmpty(initials)) {
                initials  = FirstLetterUtils.cn2py(initials);
            }
            groupUserInfo.initials = initials;
            // New members always get role 2, the same value GroupAdminSetProcessor assigns for
            // actions other than owner or admin.
            groupUserInfo.role = "2";
            tbGroupUserInfos.add(groupUserInfo);
        }

        // 存储群成员信息users表
        GroupUserService.saveOrUpdateGroupUsersByColumn(myPin, tbGroupUserInfos);
        // 存储联系人信息
        GroupUserService.saveUsers(myPin, userEntities);

    }
}
