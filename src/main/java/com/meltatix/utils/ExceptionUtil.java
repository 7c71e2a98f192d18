package com.meltatix.utils;

import com.meltatix.protocol.http.HttpFailException;
import com.meltatix.protocol.tcp.TcpFailException;

public class ExceptionUtil {
	/**
	 * Returns null unless the throwable is an HttpFailException.
	 */
	public static HttpFailException asHttpFailException(Throwable throwable) {
		return throwable instanceof HttpFailException ? (HttpFailException) throwable : null;
	}
}
