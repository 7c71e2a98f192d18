/*
 * Finds one dynamic function component by id. It reads the role response from memory, then disk,
 * then the bundled asset. loadComponent chooses the role list for the current account's belong
 * type, filters that list's components by id and emits the first match. When there is no role list
 * or no match, the stream ends with a bare Throwable.
 */
package com.obdanor.functiondynamic;

import android.annotation.SuppressLint;

import com.obdanor.protocol.buf.FunctionDynamicBuf;
import com.meltatix.account.UserAccountManager;
import com.meltatix.utils.ListUtil;
import com.obdanor.login.trace.LoginCodes;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

/**
 * 功能查询
 *
 */
public class FunctionComponentFinder {


	@SuppressLint("CheckResult")
	public static Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> loadRoleResponse() {
		FunctionDynamicCache cache = new FunctionDynamicCache();
		// switchIfEmpty subscribes to disk only when memory completes without an item, and to
		// assets only when disk is also empty. Each call creates a new cache object, but memory
		// hits are shared because roleCache is static.
		return cache.loadFromMemory()
				.switchIfEmpty(cache.loadFromDisk()
						.switchIfEmpty(cache.loadFromAssets())
				);
	}

	public static Observable<FunctionDynamicBuf.FunctionComponent> loadComponent(final int componentId) {
		return FunctionComponentFinder.loadRoleResponse().flatMap(new Function<FunctionDynamicBuf.FunctionDynamicRoleResp, ObservableSource<FunctionDynamicBuf.FunctionComponent>>() {
			@Override
			public ObservableSource<FunctionDynamicBuf.FunctionComponent> apply(FunctionDynamicBuf.FunctionDynamicRoleResp resp) throws Exception {

				FunctionDynamicBuf.FunctionComponentRoleList list = findRoleList(resp);
				if (list != null) {
					// Emitting the components one by one lets the filter below test each of them.
					return Observable.fromIterable(list.getComponentListList());
				} else {
					return Observable.error(new Throwable());
				}
			}
		}).filter(new Predicate<FunctionDynamicBuf.FunctionComponent>() {
			@Override
			public boolean test(FunctionDynamicBuf.FunctionComponent component) throws Exception {
				return isComponentMatch(componentId, component);
			}
		}).toList().flatMapObservable((Function) new Function<List<FunctionDynamicBuf.FunctionComponent>, ObservableSource>() {
			@Override
			public ObservableSource apply(List<FunctionDynamicBuf.FunctionComponent> components) throws Exception {
				return firstComponent(components);
			}
		});
	}

	private static boolean isComponentMatch(int componentId, FunctionDynamicBuf.FunctionComponent component) throws Exception {
		return componentId == component.getComponentId();
	}

	private static ObservableSource firstComponent(List<FunctionDynamicBuf.FunctionComponent> components) throws Exception {
		if (ListUtil.isEmpty(components)) {
			return Observable.error(new Throwable());
		} else {
			// When several components share the id, only the first in list order is emitted.
			return Observable.just(components.get(0));
		}
	}

	public static FunctionDynamicBuf.FunctionComponentRoleList findRoleList(FunctionDynamicBuf.FunctionDynamicRoleResp resp) {
		String belongType = UserAccountManager.getCurrentAccount().getBelongType();
		List<FunctionDynamicBuf.FunctionComponentRoleList> list = resp.getFunctionListList();

		// Every list is scanned for an exact account-type match before the fallback loop runs. A
		// list that LoginCodes.isZeroNumber accepts is therefore used only when no list matches
		// belongType, even if it comes earlier in the list.
		for (FunctionDynamicBuf.FunctionComponentRoleList functionlist : list) {
			if (belongType.equals(functionlist.getAccountType()) ) {
				return functionlist;
			}
		}
		for (FunctionDynamicBuf.FunctionComponentRoleList functionlist : list) {
			if (LoginCodes.isZeroNumber(functionlist.getAccountType())) {
				return functionlist;
			}
		}
		// A null result makes loadComponent end with an error.
		return null;
	}
}
