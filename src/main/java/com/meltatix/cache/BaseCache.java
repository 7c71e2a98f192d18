/*
 * Caches network results in a process-wide memory LRU and, unless the strategy is memory-only, in
 * files on disk. Subclasses supply the network source, the command number and the byte conversion.
 * The get*Observable methods chain memory, disk and network sources in different orders, and the
 * network path writes each emitted item back through putToCache. Each instance computes its cache
 * key once, and shared preferences keep a last-update time per key.
 */
package com.meltatix.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.protobuf.GeneratedMessageLite;
import com.jd.jm.logger.Logger;
import com.jd.jm.util.Md5Util;
import com.jm.performance.PerformanceSdk;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * <pre>
 *     @desc   : cache object -> file disk or memory
 * </pre>
 */
public abstract class BaseCache<T> {
    /**
     * Static, so every subclass shares it, keyed by the MD5 cache key; Android's LruCache counts
     * each entry as one by default, so it holds at most 50 items of any type before evicting the
     * least recently used.
     */
    private static LruCache<String, Object> memory = new LruCache<>(50);
    private static final String SP_NAME_UPDATE_TIME = "sp_name_update_time";
    private CacheStrategy cacheStrategy;
    /**
     * Package-visible and filled lazily by getKey; once set, the same key serves every later pb
     * passed to this instance.
     */
    String key;

    public BaseCache() {
        defaultStrategy();
    }


    /**
     * 具体类型数据处理。T类型转换为byte
     *
     * @param bean data
     * @return byte[]
     */
    protected abstract byte[] beanToBytes(T bean);

    /**
     * byte转换为T
     *
     * @param bytes 二进制数据
     * @return T
     */
    protected abstract T bytesToBean(byte[] bytes) throws Exception;



    public BaseCache(@NonNull CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    public static void clearMemoryCache() {
        if (memory != null) {
            memory.evictAll();
        }
    }

    public static void removeMemoryCache(String key) {
        if (memory != null) {
            memory.remove(key);
        }
    }

    void defaultStrategy() {
        cacheStrategy = new CacheStrategy() {
            @Override
            public boolean isMemoryOnly() {
                return false;
            }
        };
    }

    /**
     * 多重数据
     *
     * @param pb 网络入参protocbuff
     * @return 传回的泛型数据
     */
    public Observable<T> getMultiObservable(GeneratedMessageLite pb) {
        // Both sources are only built here; the network request starts when the returned stream is
        // subscribed.
        Observable<T> netObservable = getNetObservable(pb);
        Observable<T> memoryObservable = getMemoryObservable(pb);

        if (cacheStrategy.isMemoryOnly()) {
            // The memory hit is emitted before the network result; distinct drops a network item
            // equal to the cached one, so an unchanged value arrives once.
            return Observable.concat(memoryObservable, netObservable).distinct();
        }
        // Disk is read only when memory emits nothing; merge runs this and the network
        // concurrently, so a cached and a fresh item can both arrive, in either order.
        Observable<T> diskOrNet = memoryObservable.switchIfEmpty(getDiskObservable(pb));
        return Observable.merge(diskOrNet, netObservable).distinct();
    }

    /**
     * 单一数据,返回T 泛型数据
     *
     * @param pb 网络入参protocbuff
     * @return 传回的泛型数据
     */
    public Observable<T> getSingleObservable(GeneratedMessageLite pb) {
        Observable<T> netObservable = getNetObservable(pb);
        Observable<T> memoryObservable = getMemoryObservable(pb);

        if (cacheStrategy.isMemoryOnly()) {
            return memoryObservable.switchIfEmpty(netObservable);
        }
        Observable<T> diskObservable = getDiskObservable(pb);
        Observable<T> diskOrNet = memoryObservable.switchIfEmpty(diskObservable);
        // The network is asked only when memory and disk are both empty, so a cached value of any
        // age is returned without a refresh; getUpdateTime tells how old it is.
        return diskOrNet.switchIfEmpty(netObservable);
    }

    /**
     * 单一缓存数据,返回T 泛型数据
     *
     * @param pb 网络入参protocbuff
     * @return 传回的泛型数据
     */
    public Observable<T> getCacheObservable(GeneratedMessageLite pb) {
        // Reads caches only and never touches the network; completes empty on a miss.
        Observable<T> memoryObservable = getMemoryObservable(pb);

        if (cacheStrategy.isMemoryOnly()) {
            return memoryObservable;
        }
        Observable<T> diskObservable = getDiskObservable(pb);
        return memoryObservable.switchIfEmpty(diskObservable);
    }

    /**
     * 只有加载硬盘数据
     *
     * @param pb 网络入参protocbuff
     * @return 传回的泛型数据
     */
    public Observable<T> getDiskObservable(GeneratedMessageLite pb) {
        // Reads and converts on the IO scheduler; a missing file and a failed conversion both end
        // in onComplete with no item, which lets switchIfEmpty fall through to the next source.
        return Observable.create((ObservableOnSubscribe<T>) emitter -> {
            if (emitter.isDisposed()) return;
            T fromCache = fromCacheDisk(getKey(pb));
            if (fromCache == null) {
                emitter.onComplete();
            } else {
                // Promotes the disk hit into memory so the next memory lookup succeeds.
                memory.put(getKey(pb), fromCache);//加入内存缓存
                emitter.onNext(fromCache);// 加入流中
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 仅加载内存数据
     *
     * @param pb 网络入参protocbuff
     * @return 传回的泛型数据
     */
    public Observable<T> getMemoryObservable(GeneratedMessageLite pb) {
        // Runs synchronously on the subscribing thread, and the stored Object is cast to T
        // unchecked.
        return Observable.create((ObservableOnSubscribe<T>) emitter -> {
            if (emitter.isDisposed()) return;
            Object key = memory.get(getKey(pb));
            if (key == null) {
                emitter.onComplete();
            } else {
                emitter.onNext((T) key);
                emitter.onComplete();
            }

        });
    }

    /**
     * 加载网络数据，并把结果放入内存和硬盘
     *
     * @param pb 网络入参protocbuff
     * @return 传回的泛型数据
     */
    public Observable<T> getNetObservable(final GeneratedMessageLite pb) {
        return getSourceObservable(pb)//网络数据
                .doOnNext(new Consumer<T>() {

                    @Override
                    public void accept(T t) throws Exception {
                        putToCache(t, pb);
                    }
                });
    }

    /**
     * 加载网络数据，并把结果放入内存和硬盘
     *
     * @param pb 网络入参protocbuff
     * @return 传回的泛型数据
     */
    public Observable<T> getNetObservable(final GeneratedMessageLite pb, final Map<String, Object> params) {
        // Params reach only getSourceObservable, so the result is cached under the same key as a
        // call without params.
        return getSourceObservable(pb, params)
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T o) throws Exception {
                        putToCache(o, pb);
                    }
                });
    }

    /**
     * 保存到本地缓存
     *
     * @param bean bean
     * @param pb   pb
     */
    public void putToCache(T bean, GeneratedMessageLite pb) {
        // Logs the bean as JSON with a default Gson before storing it.
        Logger.d("putToCache", new Gson().toJson(bean));
        // The timestamp is stored before the value, and the disk write below is asynchronous, so a
        // disk read right after this call may still find the old file.
        putUpdateTime(pb);
        memory.put(getKey(pb), bean);
        if (!cacheStrategy.isMemoryOnly()) {
            saveToDisk(getKey(pb), bean);
        }
    }

    /**
     * 保存到本地缓存
     *
     * @param bean bean
     * @param pb   pb
     */
    public void putToDisak(T bean, GeneratedMessageLite pb) {
        // Writes only to disk; memory and the update time are left unchanged.
        Logger.d("putToCache", new Gson().toJson(bean));
        saveToDisk(getKey(pb), bean);
    }

    public abstract Observable<T> getSourceObservable(GeneratedMessageLite pb);

    public abstract Observable<T> getSourceObservable(GeneratedMessageLite pb, Map<String, Object> params);


    /**
     * 保存最后一次的更新时间
     *
     * @param pb PB对象
     */
    void putUpdateTime(GeneratedMessageLite pb) {
        JmApp.getAppContext().getSharedPreferences(SP_NAME_UPDATE_TIME, Context.MODE_PRIVATE).edit().putLong(getKey(pb), System.currentTimeMillis()).apply();
    }

    /**
     * Returns 0 when putToCache has never run for this key.
     */
    public long getUpdateTime(GeneratedMessageLite pb) {
        return JmApp.getAppContext().getSharedPreferences(SP_NAME_UPDATE_TIME, Context.MODE_PRIVATE).getLong(getKey(pb), 0L);
    }

    protected String getName() {
        return "Unnamed";
    }

    public abstract int getCmd();

    private String getKey(GeneratedMessageLite pb) {
        // Computed only on first use; a different pb on a later call still gets the first key.
        if (key == null) {//是否值是单一的
            key = genKey(pb);
        }
        return key;
    }

    /**
     * 生成key 规则 ：md5(泛型类全名 + 用户唯一码 + cmd)
     *
     * @return key
     */
    protected String genKey(GeneratedMessageLite pb) {
        // pb is not used: the key depends only on class type arguments, the current user's unique
        // code and getCmd(), so it changes when the user changes.
        StringBuilder sb = new StringBuilder();
        // Only the direct superclass is read: for A extends ProtoCache<B>, B's full name is
        // appended; for SerializableProtoCache<T, P> both names are appended in order. Deeper
        // subclasses or type-variable arguments add no names.
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType type = ((ParameterizedType) genericSuperclass);
            Type[] arguments = type.getActualTypeArguments();
            if (arguments != null) {
                for (Type argument : arguments) {
                    if (argument instanceof Class) {
                        sb.append(((Class) argument).getName());
                    }
                }
            }
        }
        // E.g. names "x.Item", user code "u" and cmd 7 give the string "x.Itemu7", whose hex MD5
        // becomes the memory key, file name and preference key.
        sb.append(UserAccountManager.getInstance().getCustomUserUniqueCode()).append(getCmd());
        return Md5Util.md5Hex(sb.toString());
    }

    /**
     * 从磁盘中取出数据
     *
     * @param key 数据key
     * @return T
     */
    private T fromCacheDisk(String key) {
        // null means no cached file; a conversion exception is logged and also yields null, so
        // unreadable data counts as a miss.
        byte[] bytes = DiskCache.readBytes(JmApp.getAppContext(), key);
        if (bytes == null) {
            return null;
        }
        T t = null;
        try {
            t = bytesToBean(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            PerformanceSdk.logException(e);
        }
        return t;
    }

    /**
     * 存取完全交给Disk
     *
     * @param key  数据key
     * @param bean data
     */
    @SuppressLint("CheckResult")
    private void saveToDisk(final String key, final T bean) {
        // Completable.complete() with observeOn(io) runs the action on the IO scheduler after
        // completion, so the caller returns before the bytes are built and written; a null from
        // beanToBytes skips the write.
        Completable completableObservable = Completable.complete();
        // 在子线程中执行存取
        completableObservable.observeOn(Schedulers.io())
                .subscribe(() -> {
                    byte[] bytes = beanToBytes(bean);
                    if (bytes != null) {
                        DiskCache.saveBytes(JmApp.getAppContext(), key, bytes);//转换为二进制后写入磁盘
                    }
                });
    }
}
