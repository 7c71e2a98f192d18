/*
 * Reports page load outcome from JavaScript to a native listener. injectMonitorScript runs
 * monitorScript in the page, which calls window.errorMonitor.onLoadCompleted with true unless the
 * document URL contains data:text/html, in which case it blanks the body and reports false.
 */
package com.jm.web.webview;

import android.webkit.JavascriptInterface;

import com.jd.jmworkstation.jmview.utils.MainThreadHelper;
import com.obdanor.web.api.IJmWebView;

/**
 * loadMonitor负责向JS暴露一个Callback方法，JS代码加载完成之后自动调用此Callback方法来通知Native。
 * 具体类似于js插件
 */
public class LoadMonitor {

    private LoadCompletedListener listener;

	public LoadMonitor(LoadCompletedListener listener) {
		this.listener = listener;
	}


    /**
	 * 本方法会被当成js方法暴露给javascript
	 * data:text/html开头的是错误页面，其余的则是正常的页面。
	 *
	 * @param url 当前页面地址
	 * @param loadSucceed 是否为正常页面
	 */
	@JavascriptInterface
	public void onLoadCompleted(final String url , final boolean loadSucceed) {
		if (listener != null) {
			// JavaScript interface calls arrive on a background thread, so the listener is moved
			// to the main thread before it can touch views.
			MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadCompleted( url , loadSucceed );
                }
            });
		}
	}

	public interface LoadCompletedListener {
		void onLoadCompleted(String url , boolean loadSucceed);
	}

	/**
	 * 将JS回调方法注入到网页里面
	 */
	public void injectMonitorScript(IJmWebView webView) {
		StringBuilder js = new StringBuilder();

		// 页面加载完成的时候执行js判断回调Native
		js.append(monitorScript);

		// The report reaches native code only if this object was added to the page under the name
		// errorMonitor.
		webView.evaluateJavascript("javascript:" + js.toString());
	}

	/**
	 * 本方法是页面加载完之后要执行的Javascript，用来执行js的Callback方法
	 */
	public String monitorScript = "if (document.URL.indexOf('data:text/html') == -1) {\n" +
			"\twindow.errorMonitor.onLoadCompleted(document.URL,true);\n" +
			"} else {\n" +
			"\tif(document.body != null){\n" +
			"\t\tdocument.body.innerHTML=\"\";\n" +
			"\t}else{\n" +
			"\t\twindow.onload = function(){  \n" +
			"\t\t\tdocument.body.innerHTML=\"\";\n" +
			"\t\t}\n" +
			"\t}\n" +
			"\twindow.errorMonitor.onLoadCompleted(document.URL,false);\n" +
			"}";
}
