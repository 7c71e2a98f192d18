package jd.dd.waiter.ui.widget.emoji;

/**
 * The outcome of an emoji request (add, upload, delete, move): the result, or an error code with
 * its message.
 */
public interface EmojiHandleCallback<T> {
    void onSuccess(T result);

    void onError(int errCode, String errMessage);
}
