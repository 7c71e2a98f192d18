package jd.dd.network.http.okhttp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of an IM gateway request: the answer is parsed into T (the type argument of the
 * subclass), handed to {@link #onParseBody} on the worker thread, then to {@link #onSucceed} on
 * the main thread; a failed request or answer goes to {@link #onFailure}.
 */
public abstract class HttpCallBack<T> {

    /** The type the answer is parsed into. */
    public Type getResultType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return String.class;
    }

    public void onParseBody(T result) {
    }

    public void onSucceed(T result) {
    }

    public void onFailure(Exception e) {
    }
}
