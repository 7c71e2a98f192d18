/*
 * Subclass of h whose constructor takes the message code first, then forwards every argument.
 */
package com.android.volley.a;

import com.android.volley.a_2;

public class c extends h
{
	public c(String messageCode, Throwable cause, a_2 response,
			int statusCode, boolean flag)
	{
		super(cause, response, statusCode, messageCode, flag);
	}
}
