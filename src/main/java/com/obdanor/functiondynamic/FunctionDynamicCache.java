/*
 * Caches the role response at three levels: a static LruCache in memory, DiskCache bytes on disk,
 * and a bundled asset as the last source. The memory and disk loaders complete empty on a miss so
 * that callers can chain them with switchIfEmpty. A disk hit fills memory, and an asset load fills
 * memory and starts a background disk write. cacheKey depends only on ConfigStore.isDebug, so
 * every instance shares one entry per build mode.
 */
package com.obdanor.functiondynamic;

import android.annotation.SuppressLint;
import android.util.LruCache;

import com.jm.performance.PerformanceSdk;
import com.obdanor.protocol.buf.FunctionDynamicBuf;
import com.meltatix.application.JmApp;
import com.meltatix.cache.DiskCache;
import com.meltatix.config.ConfigStore;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 角色功能缓存处理
 *
 */
public class FunctionDynamicCache {

	/**
	 * Static, so all instances share it. cacheKey yields only two values, so at most two of the 50
	 * slots are ever used.
	 */
	private static LruCache<String, Object> roleCache = new LruCache<>(50);


	public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> loadFromDisk() {
		return Observable.create(new ObservableOnSubscribe<FunctionDynamicBuf.FunctionDynamicRoleResp>() {
			@Override
			public void subscribe(ObservableEmitter<FunctionDynamicBuf.FunctionDynamicRoleResp> emitter) throws Exception {
				emitFromDisk(emitter);
			}
		}).subscribeOn(io.reactivex.schedulers.Schedulers.io());
	}

	private void emitFromDisk(ObservableEmitter<FunctionDynamicBuf.FunctionDynamicRoleResp> emitter) throws Exception {
		// Skips the read when the subscriber has already disposed.
		if (emitter.isDisposed()) return;

		String cacheKey = cacheKey();
		FunctionDynamicBuf.FunctionDynamicRoleResp resp = readFromDisk(cacheKey);
		// A missing or unparseable file gives null, so the stream completes empty and the caller's
		// fallback runs.
		if (resp == null) {
			emitter.onComplete();
		} else {
			roleCache.put(cacheKey(), resp);
			emitter.onNext(resp);
			emitter.onComplete();
		}
	}

	public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> loadFromMemory() {
		return Observable.create(new ObservableOnSubscribe<FunctionDynamicBuf.FunctionDynamicRoleResp>() {
			@Override
			public void subscribe(ObservableEmitter<FunctionDynamicBuf.FunctionDynamicRoleResp> emitter) throws Exception {
				emitFromMemory(emitter);
			}
		});
	}

	private void emitFromMemory(ObservableEmitter<FunctionDynamicBuf.FunctionDynamicRoleResp> emitter) throws Exception {
		if (emitter.isDisposed()) return;

		String cacheKey = cacheKey();
		// A cast is needed because the LruCache values are typed as Object.
		FunctionDynamicBuf.FunctionDynamicRoleResp resp = (FunctionDynamicBuf.FunctionDynamicRoleResp) roleCache.get(cacheKey);
		if (resp == null) {
			emitter.onComplete();
		} else {
			emitter.onNext(resp);
			emitter.onComplete();
		}
	}

	/**
	 * Fallback to the bundled default asset. Any read or parse failure prints the stack trace and
	 * is passed on as the stream's error.
	 */
	public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> loadFromAssets() {
		// The 1 only triggers map and is ignored. Unlike the other loaders, this one never
		// completes empty: it either emits a response or errors.
		return Observable.just(1).map(new Function<Integer, FunctionDynamicBuf.FunctionDynamicRoleResp>() {
			@Override
			public FunctionDynamicBuf.FunctionDynamicRoleResp apply(Integer integer) throws Exception {
				// try-with-resources closes the asset stream on both success and failure.
				try (InputStream inputStream =JmApp.getApplication().getResources().getAssets().open("default3000034.object")) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Copies the asset into memory in 16 KB chunks until read returns -1.
					byte[] buffer = new byte[0x4000];
					int len;
					while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
						baos.write(buffer, 0, len);
					}
					final byte[] bytes = baos.toByteArray();
					FunctionDynamicBuf.FunctionDynamicRoleResp result = parseResp(bytes);
					// Caching before returning lets the next loadFromMemory call hit.
					cacheResponse(result);
					return result;
				}catch (Exception e){
					e.printStackTrace();
					throw e;
				}
			}
		});
	}

	private void cacheResponse(FunctionDynamicBuf.FunctionDynamicRoleResp resp) {
		// memory cache
		roleCache.put(cacheKey(), resp);
		//disk cache
		saveToDiskAsync(cacheKey(), resp);
	}

	private FunctionDynamicBuf.FunctionDynamicRoleResp readFromDisk(String key) {
		byte[] bytes = DiskCache.readBytes(JmApp.getApplication(), key);
		if (bytes == null) return null;

		try {
			return parseResp(bytes);
		} catch (Exception e) {
			e.printStackTrace();
			// A corrupt disk entry is logged and treated as a miss instead of failing the stream.
			PerformanceSdk.logException(e);
			return null;
		}
	}

	@SuppressLint("CheckResult")
	private void saveToDiskAsync(final String key, final FunctionDynamicBuf.FunctionDynamicRoleResp resp) {
		// saveToDisk runs on the io scheduler and its result is not kept. Because no error
		// callback is given, a write failure goes to RxJava's global error handler.
		Completable.complete().observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(() -> saveToDisk(key, resp));
	}

	private void saveToDisk(String key, FunctionDynamicBuf.FunctionDynamicRoleResp resp) throws Exception {
		DiskCache.saveBytes(JmApp.getApplication(), key, serialize(resp));
	}

	private FunctionDynamicBuf.FunctionDynamicRoleResp parseResp(byte[] bytes) throws Exception {
		return FunctionDynamicBuf.FunctionDynamicRoleResp.parseFrom(bytes);
	}

	private byte[] serialize(FunctionDynamicBuf.FunctionDynamicRoleResp resp) {
		return resp.toByteArray();
	}

	private String cacheKey() {
		// isDebug() true produces "debug3000034"; false produces "release3000034".
		boolean isFormal = ConfigStore.isDebug();
		StringBuilder key = new StringBuilder();
		key.append(isFormal ? "debug" : "release")
				.append(3000034)
				.toString();
		return key.toString();
	}

}
