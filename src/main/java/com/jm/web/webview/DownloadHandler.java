/*
 * Handles each WebView download by opening its URL externally through IntentUtil with the
 * BROWSABLE category, ignoring the user agent, disposition, MIME type and length.
 */
package com.jm.web.webview;

import android.content.Context;
import android.webkit.DownloadListener;

import com.meltatix.util.IntentUtil;

/**
 * Web类的文件下载事件处理器
 */

public class DownloadHandler implements DownloadListener
{
	Context context;

	public DownloadHandler(Context context)
	{
		super();
		this.context = context;
	}

	@Override
	public void onDownloadStart(String downloadUrl, String userAgent,
			String contentDisposition, String mimetype, long contentLength)
	{
		openUrl(downloadUrl);
	}

	private void openUrl(String url)
	{
		IntentUtil.openUrl( context , url , "android.intent.category.BROWSABLE" );
	}
}
