package com.meltatix.protocol.tcp;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.protocol.util.ProtoCodec;

import io.reactivex.ObservableEmitter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns the outcome of an {@link RxTcpRequest} into its stream: the answer parsed as the
 * request's response type and then completion, or a {@link TcpFailException} (timeout, no network,
 * unreadable answer).
 */
public class RxTcpCallback<T extends GeneratedMessageLite> implements TcpCallback {
    private final RxTcpRequest<T> request;
    private volatile boolean active;

    public RxTcpCallback(RxTcpRequest<T> request) {
        this.request = request;
    }

    /**
     * Only an active callback passes outcomes on; the first outcome makes it inactive.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    private ObservableEmitter<T> takeEmitter() {
        if (!active) {
            return null;
        }
        active = false;
        ObservableEmitter<T> emitter = request.emitter;
        return emitter == null || emitter.isDisposed() ? null : emitter;
    }

    public void onNoNetwork(TcpMessage packet) {
        ObservableEmitter<T> emitter = takeEmitter();
        if (emitter != null) {
            emitter.onError(new TcpFailException(packet.getCmd(), TcpFailException.CODE_NO_NETWORK, "network unavailable"));
        }
    }

    /**
     * Timeout: no answer came.
     */
    @Override
    public void onPacket(TcpMessage message) {
        ObservableEmitter<T> emitter = takeEmitter();
        if (emitter != null) {
            emitter.onError(new TcpFailException(message.getCmd(), TcpFailException.CODE_TIMEOUT, "request timed out"));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPacketBytes(TcpMessage message, byte[] respBody) {
        ObservableEmitter<T> emitter = takeEmitter();
        if (emitter == null) {
            return;
        }
        Class<T> cls = rawClass(request.getType());
        T resp = respBody == null || cls == null ? null : ProtoCodec.parseProto(respBody, cls);
        if (resp == null) {
            // A reply request has no response type: it completes with nothing.
            if (cls == null && respBody != null) {
                emitter.onComplete();
                return;
            }
            emitter.onError(new TcpFailException(message.getCmd(), TcpFailException.CODE_BAD_RESPONSE, "unreadable response"));
            return;
        }
        emitter.onNext(resp);
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<T>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<T>) ((ParameterizedType) type).getRawType();
        }
        return null;
    }
}
