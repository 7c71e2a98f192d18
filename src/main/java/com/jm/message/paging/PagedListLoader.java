/*
 * Loads a list page by page over the TCP request layer and keeps every item received. load sends
 * the protobuf request, and request turns the reply of type P into a bean of type T through a Gson
 * JSON round trip that skips protobuf bookkeeping fields. buildPage then appends the items from
 * extractItems to the shared list and checks for the end using getTotal and getPageSize.
 */
package com.jm.message.paging;

import android.util.Pair;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.jd.jm.logger.Logger;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * T is the bean read from JSON, P the protobuf reply and D the list item. Subclasses must extend
 * this class directly with concrete type arguments, because request reads the second argument and
 * toBean the first from getGenericSuperclass. Otherwise the cast to ParameterizedType fails at run
 * time.
 */
public abstract class PagedListLoader<T extends Serializable,P extends GeneratedMessageLite,D> {
    /**
     * Set once the total fits in one page; nothing in this class sets it back to false.
     */
    private boolean reachedEnd=false;
    /**
     * Holds every item received so far. Each emitted Pair and getItems hand out this same live
     * list, so a caller that clears it also clears what earlier Pairs point to.
     */
    private List<D> items=new CopyOnWriteArrayList<>();
    public Observable<Pair<List<D>,Boolean>> load(GeneratedMessageLite request) {
        return request(request)
                .map(new Function<T, Pair<List<D>,Boolean>>() {
                    @Override
                    public Pair<List<D>,Boolean> apply(T t) throws Exception {
                        return buildPage(t);
                    }
                });
    }

    private Pair<List<D>,Boolean> buildPage(T t) throws Exception {
        extractItems(t);
        // With the default page size of 10, a total of 10 gives 0 and marks the end, while a total
        // of 12 gives 2 and keeps loading.
        if(( getTotal(t) - getPageSize()<=0)){
            reachedEnd =  true;
        }
        items.addAll(extractItems(t));
        return new Pair<>(items, reachedEnd);
    }
    public List<D> getItems(){
        return items;
    }
    protected abstract long getTotal(T t);
    protected abstract List<D> extractItems(T t);

    public Observable<T> request(GeneratedMessageLite request) {
        // Index 1 is P, the protobuf reply type, which is passed to the request as its type.
        final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        return new RxTcpRequest<P>() {
        }
                .type(type)
                .name(getServiceName())
                .cmd(getCmd())
                .transData(request)
                .request()
                .map(new Function<P, T>() {
                    @Override
                    public T apply(P result) throws Exception {
                        return decode(result);
                    }
                });
    }

    private T decode(P result) throws Exception {
        return toBean(result);
    }

    protected abstract String getServiceName();

    protected abstract int getCmd();

    protected T toBean(P data) {
        String result = createGson().toJson(data);
        Logger.d("protobufToBean",result);
        // Index 0 is T, so the JSON is read back as the bean type the subclass declared.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return createGson().fromJson(result, type);
    }
    Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                String name = f.getName();
                return isIgnoredField(name);
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        });
        builder.addDeserializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                String name = f.getName();
                return isIgnoredField(name);
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        });

        return builder.create();
    }
    // Internal protobuf bookkeeping fields that must not be (de)serialized
    static boolean isIgnoredField(String name) {
        // Matching is by exact field name, so a bookkeeping field with any other name, such as
        // bitField1_, is still written and read.
        switch (name){
            case "unknownFields":
            case "memoizedSerializedSize":
            case "memoizedIsInitialized":
            case "memoizedHashCode":
            case "bitField0_":
                return true;
            default:return false;
        }
    }

    public int getPageSize() {
        return 10;
    }
}
