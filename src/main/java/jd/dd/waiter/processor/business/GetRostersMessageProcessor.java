/*
 * Handles "get_rosters" replies. The roster body is queued for saving on the database thread for
 * the owning pin. The waiter's in-memory user cache then gets each roster's note, and a rosters
 * notification with the label id and body is broadcast. Cache entries are keyed by the
 * app-qualified pin built from each roster's pin and app. The database post comes before the null
 * checks, so it is queued even when the roster list is missing or the waiter is not loaded; those
 * cases return without touching the cache or broadcasting.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.runnable.RostersRunnable;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

public class GetRostersMessageProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_rosters");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_get_rosters) {
            TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CONTACT_ROSTERS);
            String pin = pickOutMyPin(packet);
            down_get_rosters.Body body = ((down_get_rosters) packet).body;
            RostersRunnable operation = new RostersRunnable(context, pin, body);
            ContentDatabaseManager.getInstance().post(pin, operation);
            if (body.rosters == null) {
                LogUtils.e("GetRostersMessageProcessor", "获取分组下的联系人错误，body.rosters is null");
                return;
            }
            Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
            if (waiter == null) {
                LogUtils.e("GetRostersMessageProcessor", "waiter is null. myPin:" + pin);
                return;
            }
            // A roster not yet cached becomes a new user with its note, app type, user pin and app
            // pin. For a cached user only the note is refreshed and the other cached fields are
            // kept.
            for (down_get_rosters.Body.Roster roster : body.rosters) {
                String appPin = CommonUtil.formatAppPin(roster.pin, roster.app);
                UserEntity user = waiter.getCacheUser(appPin);
                if (user == null) {
                    user = new UserEntity(pin);
                    user.setNote(roster.note);
                    user.setAppType(roster.app);
                    user.setUserPin(roster.pin);
                    user.setAppPin(appPin);
                } else {
                    user.setNote(roster.note);
                }
                // putUser writes under the same app-qualified key whether the entry is new or
                // already cached.
                waiter.putUser(appPin, user);
            }

            // 获取分组下的联系人
            BCLocaLightweight.notifyGetRosters(context, body.labelId, body);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage msg) {
        // The owner of a roster reply is its recipient.
        return msg.to.pin;
    }
}
