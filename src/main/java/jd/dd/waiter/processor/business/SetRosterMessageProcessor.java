package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_set_roster;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * The server's answers to a contact added (set_roster: the contact is stored in its label) and to
 * a remark set (modify_roster: the contact's note is stored); each is then told to the screens,
 * which wait for it.
 */
public class SetRosterMessageProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "set_roster") || TextUtils.equals(packet.type, "modify_roster");
    }

    @Override
    public void process(BaseMessage packet) {
        String myPin = pickOutMyPin(packet);
        if (packet instanceof down_set_roster && ((down_set_roster) packet).body != null) {
            down_set_roster.Body body = ((down_set_roster) packet).body;
            UserEntity entity = new UserEntity(myPin, body.pin, body.app);
            entity.setLabelId(body.labelId);
            UserDao.insertOrUpdate(context, entity);
            BCLocaLightweight.notifyAddContact(context);
        } else if (packet instanceof down_modify_roster && ((down_modify_roster) packet).body != null) {
            UserService.modifyNote(context, myPin, ((down_modify_roster) packet).body);
            BCLocaLightweight.notifyModifyRoster(context, ((down_modify_roster) packet).body);
        }
    }
}
