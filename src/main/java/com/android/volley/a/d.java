/*
 * Subclass of h that also stores one extra boolean, set once at construction and read back by a().
 */
package com.android.volley.a;

import com.android.volley.a_2;

public class d extends h
{
	private boolean b;

	public d(String messageCode, Throwable cause,
			a_2 response, int statusCode, boolean flagged,
			boolean extra)
	{
		super(cause, response, statusCode, messageCode, flagged);
		this.b = extra;
	}

	public boolean a()
	{
		return b;
	}
}
