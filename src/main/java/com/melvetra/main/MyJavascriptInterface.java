/*
 * The game page calls this bridge object. Each method moves from the WebView's JavaScript thread
 * to the main thread and passes its argument unchanged to the MainActivity method of the same
 * name.
 */
package com.melvetra.main;

import android.webkit.JavascriptInterface;

// 游戏页面里的 injectedObject：页面的调用转到主线程，交给 MainActivity 的同名方法
public class MyJavascriptInterface {

	/**
	 * MainActivity.getInstance() must be non-null whenever the page calls. It is read once to
	 * post, and read again inside each runnable when that runnable runs.
	 */
	private void onMain(Runnable runnable) {
		MainActivity.getInstance().getMainHandler().post(runnable);
	}

	@JavascriptInterface
	public void reportUserInfo(final String roleInfo) {
		onMain(() -> MainActivity.getInstance().reportUserInfo(roleInfo));
	}

	@JavascriptInterface
	public void reallyPay(final String payInfo) {
		onMain(() -> MainActivity.getInstance().reallyPay(payInfo));
	}

	@JavascriptInterface
	public void showRewardVideoAd() {
		onMain(() -> MainActivity.getInstance().showRewardVideoAd());
	}

	@JavascriptInterface
	public void showMxCustomerAd() {
		onMain(() -> MainActivity.getInstance().showMxCustomerAd());
	}

	@JavascriptInterface
	public void jumpToOtherWebUrl(final String url) {
		onMain(() -> MainActivity.getInstance().jumpToOtherWebUrl(url));
	}

	@JavascriptInterface
	public void restartApp() {
		onMain(() -> MainActivity.getInstance().restartApp());
	}
}
