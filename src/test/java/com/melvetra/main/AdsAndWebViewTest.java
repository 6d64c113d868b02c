/*
 * Drives the ad bridge calls and both web views through MainActivity. Ads are checked by the
 * dialog each one opens and by the lines in the channel log. The pop-up page is checked by its
 * panel's visibility after each way of leaving it. The game page is checked by its back key,
 * window.open links and main-frame load errors.
 */
package com.melvetra.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;

public class AdsAndWebViewTest extends Shell {

	/**
	 * Loaded into the pop-up. The .invalid top-level domain is reserved and never resolves.
	 */
	private static final String NOTICE = "http://example.invalid/notice.html";

	@Test
	public void adsShowAsDialogsAndLogEachOutcome() throws Exception {
		startGame();
		injectedObject().showRewardVideoAd();
		// The ad only appears after the posted bridge call runs, so the test polls for a dialog
		// titled with the ad's kind.
		until(() -> "激励视频".equals(shadowOf(dialog()).getTitle()));
		click(AlertDialog.BUTTON_POSITIVE);
		injectedObject().showMxCustomerAd();
		until(() -> "插屏广告".equals(shadowOf(dialog()).getTitle()));
		click(AlertDialog.BUTTON_POSITIVE);
		// Each ad logs onAdShow when it opens. On close, the rewarded one logs onRewardVerify
		// before onAdClose, and the interstitial logs no reward line. logs() reads the MZSDK tag
		// that LogUtil writes to.
		assertEquals(List.of("激励视频 onAdShow", "激励视频 onRewardVerify", "激励视频 onAdClose", "插屏广告 onAdShow", "插屏广告 onAdClose"),
				ChannelSdkTest.logs());
	}

	@Test
	public void popUpPageOpensAndEachWayBackHidesIt() throws Exception {
		MainActivity activity = startGame();
		// The panel counts as closed only when it is View.GONE, not INVISIBLE.
		View panel = activity.findViewById(R.id.mxPopWebViewFather);

		WebView popUp = openPopUp();
		assertEquals("点我返回", ((TextView) activity.findViewById(R.id.popWebViewTxt)).getText().toString());
		assertEquals(NOTICE, shadowOf(popUp).getLastLoadedUrl());
		// The back button is the first way out; the title view, clicked below, is the second.
		activity.findViewById(R.id.PopWebViewbackBtn).performClick();
		assertEquals(View.GONE, panel.getVisibility());

		openPopUp();
		activity.findViewById(R.id.popWebView_title).performClick();
		assertEquals(View.GONE, panel.getVisibility());

		// 页面加载完之前被带去的链接交给浏览器
		popUp = openPopUp();
		// Before onPageFinished, a link the page follows is handed out as an ACTION_VIEW intent
		// for the same URL, and the panel closes.
		shadowOf(popUp).getWebViewClient().shouldOverrideUrlLoading(popUp, "http://example.invalid/shop");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.invalid/shop", view.getDataString());
		assertEquals(View.GONE, panel.getVisibility());

		popUp = openPopUp();
		// After onPageFinished, following a link still closes the panel. The earlier
		// getNextStartedActivity removed that intent from the queue, so a null here means nothing
		// new was started.
		shadowOf(popUp).getWebViewClient().onPageFinished(popUp, NOTICE);
		shadowOf(popUp).getWebViewClient().shouldOverrideUrlLoading(popUp, "http://example.invalid/next");
		assertEquals(View.GONE, panel.getVisibility());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void gameWebViewHandlesBackKeyWindowOpenAndLoadErrors() throws Exception {
		MainActivity activity = startGame();
		WebView game = page(MainActivity.webView);
		// Two history entries let the back key go back exactly one step, to the game page, instead
		// of leaving the activity.
		shadowOf(game).pushEntryToHistory(gameUrl());
		shadowOf(game).pushEntryToHistory("http://example.invalid/second.html");
		MainActivity.webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(gameUrl(), game.getUrl());

		WebViewClient client = shadowOf(game).getWebViewClient();
		// 没有应用能打开 javascript: 链接
		shadowOf(activity.getApplication()).checkActivities(true);
		// checkActivities(true) makes startActivity fail when no activity resolves the intent. The
		// client must still report the URL as handled.
		assertTrue(client.shouldOverrideUrlLoading(game, "javascript:window.open('http://example.invalid/gift')"));

		// The proxy answers isForMainFrame with true, so the error counts as a main-frame failure.
		// The error argument itself is null.
		client.onReceivedError(game, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame")), null);
		// A main-frame error replaces the game page with about:blank.
		assertEquals("about:blank", gameUrl());
	}

	/**
	 * Takes the last child of the container, so when several pop-up views exist, the newest one is
	 * used.
	 */
	private static WebView openPopUp() throws InterruptedException {
		injectedObject().jumpToOtherWebUrl(NOTICE);
		until(() -> MainActivity.getInstance().findViewById(R.id.mxPopWebViewFather).getVisibility() == View.VISIBLE);
		FrameLayout container = MainActivity.getInstance().findViewById(R.id.mxPopWebViewContainer);
		return page((com.tencent.smtt.sdk.WebView) container.getChildAt(container.getChildCount() - 1));
	}
}
