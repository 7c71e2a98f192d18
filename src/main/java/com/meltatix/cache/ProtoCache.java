/*
 * Caches responses that are themselves protobuf lite messages: the class's own type argument is
 * the network response type, and beanToBytes stores the message's wire bytes. Subclasses still
 * implement bytesToBean and getCmd.
 */
package com.meltatix.cache;

import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Observable;

import com.meltatix.protocol.tcp.RxTcpRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * proto 对象 序列化控制
 *
 * 1.解析本地PB字节码转换为PB对象
 * 2.内存和磁盘的存取都是通过PB字节码
 *
 */
public abstract class ProtoCache<T extends GeneratedMessageLite> extends BaseCache<T> {

    // pb对象转换为byte
    @Override
    protected byte[] beanToBytes(T bean) {
        return bean.toByteArray();
    }

    @Override
    public Observable<T> getSourceObservable(GeneratedMessageLite pb) {//子类传进来 protocbuf 的请求数据
        // The cast needs a subclass that directly extends ProtoCache with a concrete class
        // argument; argument 0 is passed as the response type of the TCP request.
        Type genType = getClass().getGenericSuperclass();
        return new RxTcpRequest<T>() {
        }.type(((ParameterizedType) genType).getActualTypeArguments()[0])
                .name(getName())
                .cmd(getCmd())
                .transData(pb)
                .request();
    }

    @Override
    public Observable<T> getSourceObservable(GeneratedMessageLite request, final Map<String, Object> params) {
        return null;
    }

}
