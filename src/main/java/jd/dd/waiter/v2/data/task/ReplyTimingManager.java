package jd.dd.waiter.v2.data.task;

import java.util.List;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.waiter.v2.data.pojo.TimingPojo;

/**
 * Times how long customers wait for a reply, per conversation (keyed by the peer's app pin).
 */
public interface ReplyTimingManager {
    /** Replaces the timings of these conversations, without starting or notifying. */
    void putBatch(List<ChatListEntity> entities);

    void addReplyTimingListener(ReplyTimingObserver listener);

    void removeReplyTimingListener(ReplyTimingObserver listener);

    /** Starts the ticks if the reply timing switch of this pin is on. */
    void start(String pin);

    void stop();

    /** Puts one conversation's timing if it should replace the present one, and starts. */
    void refreshOne(String pin, String key, TimingPojo pojo);

    TimingPojo getTimePojo(String key);
}
