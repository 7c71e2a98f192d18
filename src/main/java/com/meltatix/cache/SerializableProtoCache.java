/*
 * Caches plain Serializable beans built from protobuf responses. The network returns P, which is
 * converted to T, by default through a JSON round trip with Gson. T is stored on disk by Java
 * object serialization. Type arguments are read by reflection from the direct superclass, so a
 * subclass must name both T and P as concrete classes, and it must pass an explicit strategy to
 * the constructor.
 */
package com.meltatix.cache;

import androidx.annotation.NonNull;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.jd.jm.logger.Logger;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.utils.StreamUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 自定义对象缓存
 * <p>
 * 1.请求网络返回PB对象
 * 2.通过Gson转换成自定对象
 * 3.序列化自定义对象为二进制数据
 * 4.保存为二进制数据
 *
 * @param <T> 实体类
 * @param <P> proto 对应的pb
 */
public abstract class SerializableProtoCache<T extends Serializable, P extends GeneratedMessageLite> extends BaseCache<T> {
    @Override
    protected byte[] beanToBytes(T bean) {
        return serialize(bean);//序列化自定义对象为二进制数据
    }

    @Override
    protected T bytesToBean(byte[] bytes) throws Exception {
        return deserialize(bytes);//反序列化
    }

    public SerializableProtoCache(@NonNull CacheStrategy cacheStrategy) {
        super(cacheStrategy);
    }

    /**
     * Returns null when writing fails, for example when a field of bean is not Serializable;
     * saveToDisk then skips the disk write.
     */
    protected byte[] serialize(T bean) {
        byte[] ret;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //序列化
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(byteArrayOutputStream);
            oos.writeObject(bean);
            oos.flush();
            ret = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }finally {
            StreamUtil.closeQuietly(oos);
            StreamUtil.closeQuietly(byteArrayOutputStream);
        }
        return ret;
    }

    @Override
    public Observable<T> getSourceObservable(GeneratedMessageLite pb) {
        //网络返回的是P，再将P转换成T
        Type genType = getClass().getGenericSuperclass();
        // Type argument 1 is P, requested as the TCP response type; argument 0, T, is used later
        // by the conversion.
        return new RxTcpRequest<P>() {
        }.type(((ParameterizedType) genType).getActualTypeArguments()[1])
                .name(getName())
                .cmd(getCmd())
                .transData(pb)
                .request()
                .map(new Function<P, T>() {
                    @Override
                    public T apply(P p) throws Exception {
                        return convertFromProto(p);
                    }
                });
    }

    @Override
    public Observable<T> getSourceObservable(GeneratedMessageLite pb, Map<String, Object> paramsMap) {
        //网络返回的是P，再将P转换成T
        Type genType = getClass().getGenericSuperclass();
        // Same request as the one-argument form, but each response goes through convertWithParams
        // so the conversion can use paramsMap.
        return new RxTcpRequest<P>() {
        }.type(((ParameterizedType) genType).getActualTypeArguments()[1])
                .name(getName())
                .cmd(getCmd())
                .transData(pb)
                .request()
                .map(new Function<P, T>() {
                    @Override
                    public T apply(P p) throws Exception {
                        return convertWithParams(p, paramsMap);
                    }
                });
    }

    /**
     * 默认通过GSON转化
     * 具体由子类覆盖
     *
     * @param p P
     * @return T
     */
    protected T convertFromProto(P p) {
        // P is written to JSON without protobuf bookkeeping fields, then read back as T; only
        // fields whose names match in both classes are carried over, and the rest keep Gson's
        // defaults.
        String proto = SerializableProtoCache.this.createGson().toJson(p);
        Logger.d("protobufToBean", proto);
        // Like the request, this needs T as a concrete class argument of the direct superclass.
        Type tType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return createGson().fromJson(proto, tType);
    }

    /**
     * 子类如果有额外的参数的情况下，需要覆盖该方法
     *
     * @param p            P
     * @param paramsMap    参数
     * @return T
     */
    protected T convertWithParams(P p, Map<String, Object> paramsMap) {
        return null;
    }

    /**
     * 反序列化
     *
     * @param bytes bytes
     * @return 对象
     */
    protected T deserialize(byte[] bytes) {
        // Returns null on any failure, such as corrupt bytes or a stored form that no longer
        // matches the class; BaseCache treats this as a disk miss.
        T newbean = null;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(byteArrayInputStream);
            newbean = (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            StreamUtil.closeQuietly(ois);
            StreamUtil.closeQuietly(byteArrayInputStream);
        }
        return newbean;
    }

    // 转换时忽略 protobuf 生成的内部字段
    Gson createGson() {
        // A new Gson is built for each call, with one exclusion for both directions, so these
        // fields are neither written from P nor read into T.
        GsonBuilder builder = new GsonBuilder();
        ExclusionStrategy tf = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                String name = field.getName();
                return isSkippedField(name);
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        };
        builder.addDeserializationExclusionStrategy(tf);
        builder.addSerializationExclusionStrategy(tf);
        return builder.create();
    }

    static boolean isSkippedField(String name) {
        // Matches the exact field name on any class, so a field in T with one of these names is
        // skipped as well.
        switch (name) {
            case "unknownFields":
            case "memoizedSerializedSize":
            case "memoizedIsInitialized":
            case "memoizedHashCode":
            case "bitField0_":
                return true;
            default:
                return false;
        }
    }
}
