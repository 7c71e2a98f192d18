/*
 * Subclass of h carrying at most a cause, with status -1 and flag false.
 */
package com.android.volley.a;

public class f extends h
{
	public f()
	{
	}

	public f(Throwable cause)
	{
		super(cause);
	}
}
