/*
 * Adds nothing to h; its implicit constructor leaves status -1 and response null.
 */
package com.android.volley.a;

public class g extends h
{
}
