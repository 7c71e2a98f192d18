/*
 * Subclass of h; its no-argument constructor leaves status at -1 and response null.
 */
package com.android.volley.a;

import com.android.volley.a_2;

public class e extends h
{
	public e()
	{
	}

	public e(Throwable cause, a_2 response,
			int statusCode, String messageCode, boolean flagged)
	{
		super(cause, response, statusCode, messageCode, flagged);
	}
}
