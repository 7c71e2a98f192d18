package jd.dd.waiter.ui.task;

/**
 * The background work of a chat screen (single or group chat): a numbered work item started with
 * its arguments; its result comes back to the screen's listener.
 */
public interface IChattingTask {
    void startWorkById(int workId, Object... params);
}
