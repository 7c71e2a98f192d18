/*
 * Runs one background-priority thread that takes messages from a blocking queue that may be
 * shared, and passes each to the connection's packet collectors and then to its unfiltered
 * listeners. count only tags the thread name.
 */
package jd.dd.network.tcp;

import java.util.concurrent.BlockingQueue;

import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

/**
 * @Title 消费消息的线程
 */

public class MessageConsumer extends Thread {

    private AbstractConnection mConnection;
    private volatile boolean mQuit = false;
    private final BlockingQueue<BaseMessage> mMessageQueue;

    public MessageConsumer(AbstractConnection connect, int count, BlockingQueue<BaseMessage> messageQueue) {
        super();
        mConnection = connect;
        mMessageQueue = messageQueue;
        this.setName("MessageConsumer-" + count);
    }

    public final static String TAG = "MessageConsumer";

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        for (; ; ) {
            try {
                BaseMessage message = mMessageQueue.take();
                processPacket(message);
            } catch (InterruptedException e) {
                if (mQuit) {
                    break;
                }
            } catch (Exception e) {
                LogUtils.d(TAG, this.getName() + "===>" + e.getMessage());
            }
        }
    }

    public void quit() {
        LogUtils.d(TAG, "消费线程" + this.getName() + "开始退出");
        mQuit = true;
        interrupt();
    }

    private void processPacket(BaseMessage packet) {
        // Collectors see each packet before listeners do, and both run on this consumer thread.
        MtaService.receiveMsgPoint(packet);
        // Collecter 全部通知
        for (PacketCollector collector : mConnection.getPacketCollectors()) {
            collector.processPacket(packet);
        }
        // Listener 过滤通知
        // 注意此处调用线程问题
        mConnection.firePacketReceivedListenersNoFilter(packet);
    }
}
