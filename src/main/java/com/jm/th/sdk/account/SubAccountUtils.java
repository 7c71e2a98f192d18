/*
 * Reads flags off the current user account: whether it is a sub-account, and whether its belong
 * type equals "05".
 */
package com.jm.th.sdk.account;

import android.text.TextUtils;

import com.meltatix.account.UserAccountManager;

/**
 * 多账号处理工具
 */
public class SubAccountUtils {
	
	/**
	 * 是否是多账号
	 */
	public static boolean isSubAccount() {
		try {
			return UserAccountManager.getCurrentAccount().isSubPin();
		} catch (Exception e) {
			// Any exception, including one from a missing current account, reads as not a
			// sub-account.
			return false;
		}
	}

	/**
	 * 是否属于特殊企业
	 */
	public static boolean hasSpecialBelongType() {
		String belongType = UserAccountManager.getCurrentAccount().getBelongType();
		// TextUtils.equals treats a null belong type as not matching.
		return TextUtils.equals(belongType, "05");
	}
}
