/*
 * Base exception holding a public a_2 response, a status code, a message code and a flag, returned
 * by d(), b() and c().
 */
package com.android.volley.a;

import com.android.volley.a_2;

public class h extends Exception
{
	private String d;

	private int c = -1;

	private boolean b;

	public final a_2 a;

	public h()
	{
		a = null;
	}

	public h(String message)
	{
		// The text goes to getMessage() only; b() still returns null.
		super(message);
		this.d = null;
		this.b = false;
		a = null;
	}

	public h(Throwable cause)
	{
		this(cause, null, -1, null, false);
	}

	public h(Throwable cause, a_2 response, int statusCode,
			String message, boolean flag)
	{
		super(cause);
		a = response;
		this.c = statusCode;
		this.b = flag;
		this.d = message;
	}

	public String b()
	{
		return d;
	}

	public boolean c()
	{
		return b;
	}

	public int d()
	{
		return c;
	}
}
