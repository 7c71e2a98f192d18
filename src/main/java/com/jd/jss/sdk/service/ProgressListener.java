package com.jd.jss.sdk.service;

/**
 * Receives progress reports; each call passes a single long value.
 */
public interface ProgressListener {

	/**
	 * The progress callback method.
	 * 
	 * @param delta
	 *            Progress value.
	 */
	void onProgress(long delta);
}
