package com.meltatix.utils;

import com.meltatix.protocol.http.HttpFailException;
import com.meltatix.protocol.tcp.TcpFailException;

public class ExceptionUtil {
	/**
	 * Returns null unless the throwable is a TcpFailException.
	 */
	public static HttpFailException asHttpFailException(Throwable throwable) {
		return throwable instanceof TcpFailException ? (HttpFailException) throwable : null;
	}
}
