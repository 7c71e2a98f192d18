/*
 * Plain holder of a byte array, a string map and an int, all public.
 */
package com.android.volley;

import java.util.Map;

public class a_2
{
	public byte[] b;
	public Map<String, String> c;
	public int a;
}
