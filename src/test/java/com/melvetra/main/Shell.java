/*
 * Base for the Robolectric tests and the Launch runner. start runs a local game server, points
 * Constant.BASE_URL at it and builds MainActivity through its launch lifecycle, and helpers poll
 * the main looper until a condition holds. Other helpers reach the android WebView inside the X5
 * view to read the last loaded URL and the bridge, and they drive the latest AlertDialog.
 */
package com.melvetra.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import gameserver.GameServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// 启动器与测试共用：起游戏服务器替身，像 Android 一样创建 MainActivity，跑主线程的消息
@RunWith(RobolectricTestRunner.class)
public abstract class Shell {

	/**
	 * Set by start and stopped after each test, so every test must call start.
	 */
	protected GameServer server;

	protected MainActivity start(String gameId, String pagePath) throws Exception {
		server = new GameServer(gameId, pagePath);
		// Set before the activity is built, so anything the activity reads from BASE_URL already
		// points at this server.
		Constant.BASE_URL = server.url();
		// setup() runs create, start, postCreate, resume and visible, in the order Android uses at
		// launch.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// 启动并等到游戏页面加载
	protected MainActivity startGame() throws Exception {
		MainActivity activity = start(Constant.GAME_ID, "game/index.html");
		// The bridge is registered under injectedObject only once the game page is set up, so its
		// presence marks the page as ready.
		until(() -> injectedObject() != null);
		return activity;
	}

	@After
	public void stopServer() {
		// JUnit runs this after each test, whether it passed or failed.
		server.stop();
	}

	protected static void until(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for up to 10 s. Each round first runs the main looper's queued
		// messages, because Robolectric runs them only when idled, and background work such as
		// HTTPCaller posts its callbacks there.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
		}
		fail("timed out");
	}

	// X5 替身里的系统 WebView
	protected static WebView page(com.tencent.smtt.sdk.WebView webView) {
		// The X5 view is expected to hold the android WebView as its first child.
		return (WebView) webView.getChildAt(0);
	}

	protected static String gameUrl() {
		// Null until the page view has loaded something. A loadUrl of a javascript: URL also
		// counts, which is how tests read calls made into the page.
		return shadowOf(page(MainActivity.webView)).getLastLoadedUrl();
	}

	protected static MyJavascriptInterface injectedObject() {
		return (MyJavascriptInterface) shadowOf(page(MainActivity.webView)).getJavascriptInterface("injectedObject");
	}

	protected static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	// 在渠道登录框里输入账号并确定
	protected static void signIn(String account) throws InterruptedException {
		// Waits for the dialog by its title, since init and login report later through posted
		// messages.
		until(() -> dialog() != null && dialog().isShowing() && "渠道登录".equals(shadowOf(dialog()).getTitle()));
		((EditText) shadowOf(dialog()).getView()).setText(account);
		click(AlertDialog.BUTTON_POSITIVE);
	}

	protected static void click(int button) {
		// Idles the looper after the click so handlers posted by the button run before the caller
		// asserts.
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
