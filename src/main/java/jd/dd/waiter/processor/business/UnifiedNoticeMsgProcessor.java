/*
 * Handles "unified_notice_message" packets whose title equals ORDER_STATE_INFORM and that carry an
 * extend block. It reads the waiter pin from to.pin and the customer pin, app id and status from
 * extend. It saves the status onto a UserEntity through UserService on the waiter's database queue
 * and sends the broadcast only after that save.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.unified_notice_message;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 客户订单状态更新通知消息
 */

public class UnifiedNoticeMsgProcessor extends BaseMessageProcessor {

    /**
     * This is matched against the body's title, not the packet type; any other title ends
     * processing.
     */
    public static final String ORDER_STATE_INFORM = "order_state_inform";

    @Override
    public boolean accept(final BaseMessage packet) {
        return TextUtils.equals(packet.type, "unified_notice_message");
    }

    @Override
    public void process(final BaseMessage packet) {
        // Any exception while reading the packet or posting the work is caught and dropped, so a
        // malformed packet ends processing silently.
        try {
            unified_notice_message message = (unified_notice_message) packet;
            unified_notice_message.Body body = message.body;
            if (!TextUtils.equals(ORDER_STATE_INFORM, body.title)
                    || body.extend == null) {
                return;
            }
            final String waiterPin = packet.to.pin;
            final String appId = body.extend.appId;
            final String pin = body.extend.pin;
            final String status = body.extend.status;
            // The status may be empty or null; only the waiter pin, app id and customer pin are
            // required to build the entity.
            if (TextUtils.isEmpty(waiterPin)
                    || TextUtils.isEmpty(appId) || TextUtils.isEmpty(pin)) {
                return;
            }
            final UserEntity entity = new UserEntity(waiterPin, pin, appId);
            entity.setOrderStatus(status);

            // The broadcast is sent from onSuccess, after saveOrUpdateUser in doInBackground, so
            // listeners are notified after the save has run.
            ContentDatabaseManager.getInstance().post(
                    waiterPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
                        @Override
                        public String doInBackground() throws Exception {
                            UserService.saveOrUpdateUser(context, waiterPin, entity);
                            return null;
                        }

                        @Override
                        public void onSuccess(String s) {
                            sendBroadcast(packet);
                        }
                    }

            );
        } catch (Exception e) {
        }

    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // process never calls this; it reads the waiter pin from to.pin directly.
        return null;
    }
}
