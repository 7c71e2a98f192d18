/*
 * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone into epoch milliseconds; null or
 * unparsable input gives 0, after the stack trace is printed.
 */
package com.jd.jss.sdk.service.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {
    public static long parseToMillis(String dateFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (dateFormat == null)return 0;
		Date dateFm;
		try {
			dateFm = sdf.parse(dateFormat);
			return dateFm.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
