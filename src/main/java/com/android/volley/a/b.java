/*
 * Exception subclasses of h; the nested b_2 and a only forward their arguments, so they differ
 * from b just by type.
 */
package com.android.volley.a;

import com.android.volley.a_2;

public class b extends h
{

	public static class b_2 extends b
	{
		public b_2(Throwable cause, a_2 response,
				int statusCode, String messageCode)
		{
			super(cause, response, statusCode, messageCode);
		}
	}

	public static class a extends b
	{
		public a(Throwable cause, a_2 response,
				int statusCode, String messageCode)
		{
			super(cause, response, statusCode, messageCode);
		}
	}

	public b(Throwable cause, a_2 response,
			int statusCode, String messageCode)
	{
		// The flag is fixed at false, so c() returns false.
		super(cause, response, statusCode, messageCode, false);
	}
}
