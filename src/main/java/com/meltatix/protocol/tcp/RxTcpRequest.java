/*
 * Builds a TCP request through chained setters and exposes it as an RxJava Observable. The setters
 * write into an anonymous TcpPacket, whose request body is the protobuf message passed to
 * transData, serialized only when the packet asks for it. Subscribing stores the emitter and fills
 * in a parameter provider if the packet has none. It then attaches an RxTcpCallback and does one
 * of three things: reports that there is no network, lets ParamProviderFactory intercept the
 * packet, or hands the packet to TcpCore to send.
 */
package com.meltatix.protocol.tcp;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meltatix.application.JmApp;
import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.tcp.TcpCore;
import com.meltatix.utils.NetUtil;
import com.jd.jm.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 支持rx方式的tcp请求
 */
public class RxTcpRequest<T extends GeneratedMessageLite> {


    /**
     * Response type. If it is still null when request() runs, it is read from the generic
     * superclass of the concrete subclass.
     */
    protected Type type;
    private TcpPacket<T> packet;
    private boolean reply;

    protected RxTcpRequest() {
        initDefault();
    }

    private GeneratedMessageLite msgLite;

    private void initDefault() {
        // The body is read from msgLite when the packet asks for it, so transData may be called
        // after construction; with no message set the body is null. Packet equality defers to the
        // owning request's equals.
        packet = new TcpPacket<T>() {
            @Override
            public T parseResponse(byte[] data, ProtoPacket rsp) throws InvalidProtocolBufferException {
                return null;
            }

            @Override
            protected ByteString getRequestTransData() {
                return msgLite == null ? null : msgLite.toByteString();
            }

            @Override
            public boolean equals(Object obj) {
                return obj == this || RxTcpRequest.this.equals(obj);
            }
        };
        // Defaults: format 1 and flag 0, unless format, flag or isReply change them before
        // request().
        packet.format = 1;
        packet.flag = 0;
    }

    public Type getType() {
        return type;
    }

    /**
     * tcp命令字
     */
    public RxTcpRequest<T> cmd(int cmd) {
        packet.cmd = cmd;
        return this;
    }

    /**
     * 编码格式
     */
    public RxTcpRequest<T> format(int format) {
        packet.format = format;
        return this;
    }

    public RxTcpRequest<T> flag(int flag) {
        packet.flag = flag;
        return this;
    }

    public RxTcpRequest<T> name(String name) {
        packet.setName(name);
        return this;
    }

    public RxTcpRequest<T> type(Type type) {
        this.type = type;
        return this;
    }

    public RxTcpRequest<T> transData(GeneratedMessageLite msgLite) {
        this.msgLite = msgLite;
        return this;
    }

    /**
     * 一个请求包可以携带多个tag，用于保存上下文数据。
     */
    public RxTcpRequest<T> tag(String tag, Object object) {
        packet.addTag(tag, object);
        return this;
    }

    /**
     * A reply uses format 4 and skips the response-type lookup in request().
     */
    public RxTcpRequest<T> isReply() {
        reply = true;
        packet.format = 4;
        return this;
    }

    /**
     * Overwritten on every subscription, so it holds the emitter of the most recent subscriber.
     */
    public ObservableEmitter<T> emitter;


    /**
     * Two requests are equal when their packets are equal; null or any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null || !(obj instanceof RxTcpRequest)) {
            return false;
        }

        return ((RxTcpRequest) obj).packet.equals(packet);
    }

    public RxTcpRequest<T> seq(long seq) {
        packet.seq = seq;
        return this;
    }

    public RxTcpRequest<T> cmdVersion(String cmdVersion) {
        packet.setCmdVersion(cmdVersion);
        return this;
    }

    public Observable<T> request() {
        if (!reply) {
            if (this.type == null) {
                // This cast needs getClass() to be a subclass that names T, such as an anonymous
                // RxTcpRequest<Foo>(){}; index 0 is T.
                Type superclass = getClass().getGenericSuperclass();
                // 从子类声明的泛型父类中取出响应类型
                type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            }
            if (type == null)
                throw new RuntimeException("泛型必须有哟～～～");
        }

        // Observable.create is cold, so each subscription builds a new callback and sends the
        // packet again.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                RxTcpRequest.this.emitter = emitter;
                // An explicitly set provider is kept; only a null one is replaced by the factory
                // default.
                if (RxTcpRequest.this.packet.paramProvider == null) {
                    RxTcpRequest.this.packet.paramProvider = ParamProviderFactory.getProvider();
                }
                RxTcpCallback<T> callBack = new RxTcpCallback<T>(RxTcpRequest.this);
                callBack.setActive(true);

                packet.setRequstCallback(callBack);
                Logger.log("RxTcpReq-->request packet = " + packet);
                // The network check comes first, so with no connection the callback fails at once
                // and neither the interceptor nor TcpCore sees the packet.
                if (!NetUtil.isActiveNetworkConnected(JmApp.getAppContext())) {
                    callBack.onNoNetwork(packet);
                } else if (!ParamProviderFactory.intercept((TcpMessage) packet)) {
                    TcpCore.getInstance().sendPacket(packet);
                }
            }
        });
    }


}
