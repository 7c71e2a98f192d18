/*
 * Routes an outgoing command code to the matching MessageBuilder method through one shared, lazily
 * created instance. Codes outside CommandWhitelist's forward set are logged and rejected with
 * null.
 */
package com.jd.un.push.fcm.message;

import android.content.Context;

import com.jd.un.push.fcm.builder.MessageBuilder;
import com.jd.un.push.fcm.command.CommandWhitelist;
import com.jd.un.push.fcm.entity.MessagePage;
import com.jd.un.push.fcm.log.LogcatLogger;
import com.jd.un.push.fcm.log.Logger;

public class MessageFactory2 {

    private static final String TAG = "a";

    private static volatile MessageFactory2 instance;

    private Logger logger;

    public MessageFactory2() {
        logger = LogcatLogger.getInstance();
    }

    /**
     * 获取MessageFactory2单例对象
     *
     * @return 单例对象
     */
    public static MessageFactory2 getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads. The second null check inside the lock stops two threads that both saw null from
        // each creating an instance.
        if (instance == null) {
            synchronized (MessageFactory2.class) {
                if (instance == null) {
                    instance = new MessageFactory2();
                }
            }
        }
        return instance;
    }



    /**
     * 构建消息
     *
     * @param cmd 指令
     * @return 结果
     */
    public MessagePage buildMessage(Context context , short cmd, String string) {
        LogcatLogger.getInstance().error(TAG, cmd + "-------packageMessage:"
                + string);
        // 前向指令
        if (CommandWhitelist.isPrimaryCommand(cmd)) {
            switch (cmd) {
                case 1001:
                    return MessageBuilder.buildDeviceRegister(context,string);
                case 1003:
                    return MessageBuilder.buildPinBind(context,string);
                case 1005:
                    return MessageBuilder.buildPinUnbind(context,string);
                case 1007:
                    return MessageBuilder.buildGenericRequest(context,cmd,string);
                case 2122:
                    return MessageBuilder.buildGenericRequest(context,cmd,string);
                case 1009:
                    return MessageBuilder.buildAppCredentials(string);
            }
        } else {
            logger.error(TAG, "无效的指令");
            return null;
        }
        return null;
    }

}
