package com.obdanor.functiondynamic;

import android.annotation.SuppressLint;

import com.obdanor.protocol.buf.FunctionDynamicBuf;
import com.meltatix.account.UserAccountManager;
import com.meltatix.utils.ListUtil;
import com.obdanor.login.trace.LoginCodes;

import io.reactivex.d.h;
import io.reactivex.d.j;
import io.reactivex.p;
import io.reactivex.t;

import java.util.List;

/**
 * 功能查询
 *
 */
public class FunctionComponentFinder {


	@SuppressLint("CheckResult")
	public static p<FunctionDynamicBuf.FunctionDynamicRoleResp> loadRoleResponse() {
		// Sources are nested in the order memory, disk, bundled asset. A fresh cache object per
		// call is fine because roleCache is static.
		FunctionDynamicCache cache = new FunctionDynamicCache();
		return cache.loadFromMemory()
				.d(cache.loadFromDisk()
						.d(cache.loadFromAssets())
				);
	}

	/**
	 * Resolves one component for the current account. If no role list matches the account, or no
	 * component has componentId, a bare Throwable is produced instead of a value.
	 */
	public static p<FunctionDynamicBuf.FunctionComponent> loadComponent(final int componentId) {
		return FunctionComponentFinder.loadRoleResponse().c(new h<FunctionDynamicBuf.FunctionDynamicRoleResp, t<FunctionDynamicBuf.FunctionComponent>>() {
			@Override
			public t<FunctionDynamicBuf.FunctionComponent> apply(FunctionDynamicBuf.FunctionDynamicRoleResp resp) throws Exception {

				FunctionDynamicBuf.FunctionComponentRoleList list = findRoleList(resp);
				if (list != null) {
					return p.b(list.getComponentListList());
				} else {
					return p.a(new Throwable());
				}
			}
		}).b(new j<FunctionDynamicBuf.FunctionComponent>() {
			@Override
			public boolean test(FunctionDynamicBuf.FunctionComponent component) throws Exception {
				return isComponentMatch(componentId, component);
			}
		}).o().b(new h<List<FunctionDynamicBuf.FunctionComponent>, t>() {
			@Override
			public t apply(List<FunctionDynamicBuf.FunctionComponent> components) throws Exception {
				return firstComponent(components);
			}
		});
	}

	private static boolean isComponentMatch(int componentId, FunctionDynamicBuf.FunctionComponent component) throws Exception {
		return componentId == component.getComponentId();
	}

	/**
	 * Only the first match is used when several components share the same id.
	 */
	private static t firstComponent(List<FunctionDynamicBuf.FunctionComponent> components) throws Exception {
		if (ListUtil.isEmpty(components)) {
			return p.a(new Throwable());
		} else {
			return p.a(components.get(0));
		}
	}

	/**
	 * Two passes: an exact accountType match always wins, even over a zero-type entry earlier in
	 * the list. The entry LoginCodes.isZeroNumber accepts is only the fallback. Returns null if
	 * neither exists.
	 */
	public static FunctionDynamicBuf.FunctionComponentRoleList findRoleList(FunctionDynamicBuf.FunctionDynamicRoleResp resp) {
		// Needs a current account with a non-null belongType, since equals is called on it.
		String belongType = UserAccountManager.getCurrentAccount().getBelongType();
		List<FunctionDynamicBuf.FunctionComponentRoleList> list = resp.getFunctionListList();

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
		return null;
	}
}
