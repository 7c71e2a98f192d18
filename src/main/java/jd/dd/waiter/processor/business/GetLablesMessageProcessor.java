/*
 * Handles "get_labels" replies. The label body is queued for saving on the database thread for the
 * owning pin. When the body has a label list, a get_rosters request is built with one entry per
 * label id so each label's contacts are fetched, and a labels notification is then broadcast. A
 * body without a label list is still posted for saving, but it triggers no roster request and no
 * notification.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.LabelsRunnable;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_labels;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.TimeTracker;

public class GetLablesMessageProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_labels");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_get_labels) {
            String pin = pickOutMyPin(packet);
            // Ends the timing for the label fetch before the reply is used.
            TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CONTACT_LABELS);
            down_get_labels.Body body = ((down_get_labels) packet).body;
            // 在数据库线程保存标签
            LabelsRunnable operation = new LabelsRunnable(context, pin, body);
            ContentDatabaseManager.getInstance().post(pin, operation);
            // 获取分组下的联系人
            List<down_get_labels.Body.Label> labels = body.labels;
            if (labels != null) {
                List<get_rosters.Body.Label> rosterLabels = new ArrayList<>();
                for (down_get_labels.Body.Label dl : labels) {
                    get_rosters.Body.Label label = new get_rosters.Body.Label();
                    label.labelId = dl.labelId;
                    // Every requested label carries version 1, whatever the label reply contained.
                    label.ver = 1L;
                    rosterLabels.add(label);
                }
                ServiceManager.getInstance().sendGetRosters(pin, rosterLabels);//获取下标签联系人
                BCLocaLightweight.notifyGetLabels(context);
            }
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage msg) {
        // The owning account is read from the sender field here, whereas the roster handler reads
        // it from the recipient.
        return msg.from.pin;
    }
}
