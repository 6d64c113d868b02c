/*
 * Checks the exchange with the game server. It covers the page URL the server yields, each way
 * configuration can fail, and the sign-in token exchange whose result reaches the page as a
 * javascript: call.
 */
package com.melvetra.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GameServerExchangeTest extends Shell {

	@Test
	public void gamePageLoadsWithTimeStampAndInjectedObject() throws Exception {
		startGame();
		// A t parameter of digits is added after ?, or after & when the path already has a query.
		// For example, game?v=2 becomes game?v=2&t=<digits>.
		assertTrue(gameUrl(), gameUrl().matches(server.url() + "game/index\\.html\\?t=\\d+"));

		// The first server is stopped by hand, because start replaces the field and @After stops
		// only the latest server.
		server.stop();
		start(Constant.GAME_ID, "game?v=2");
		until(() -> injectedObject() != null);
		assertTrue(gameUrl(), gameUrl().matches(server.url() + "game\\?v=2&t=\\d+"));
	}

	@Test
	public void configFailures() throws Exception {
		// An unknown game id gives the address-error toast and no page load.
		start("another-game", "game/index.html");
		until(() -> ShadowToast.showedToast("游戏地址加载错误！"));
		assertNull(gameUrl());

		// 服务器在，应答不是 JSON
		Constant.BASE_URL = server.url() + "home/";
		// restart builds a new activity without calling start, so the changed BASE_URL and the
		// same server stay in use.
		restart();
		until(() -> ShadowToast.showedToast("游戏配置加载错误！"));
		assertNull(gameUrl());

		server.stop();
		// With the server stopped and no active network, the disconnect dialog appears. Its retry
		// button relaunches MainActivity with CLEAR_TASK.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		MainActivity activity = restart();
		until(() -> "网络连接失败".equals(shadowOf(dialog()).getTitle()));
		click(AlertDialog.BUTTON_POSITIVE);
		Intent restarted = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restarted.getComponent().getClassName());
		assertTrue((restarted.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	@Test
	public void signInTokenIsExchangedForTheGameToken() throws Exception {
		startGame();
		JSONObject first = signInResponse();
		// Values are read back as strings, for example code "200" and expires_in "7200".
		// refresh_token must not be the text null.
		assertEquals("200", first.getString("code"));
		assertEquals(Constant.GAME_ID, first.getString("gameId"));
		assertEquals("7200", first.getString("expires_in"));
		assertNotEquals("null", first.getString("refresh_token"));

		// Signing in again must change the token in the page URL but keep the same user_id.
		MainActivity.getInstance().mxglLogin();
		until(() -> !gameUrl().contains(first.optString("token")));
		JSONObject again = response();
		assertEquals(first.getString("user_id"), again.getString("user_id"));

		server.stop();
		start("another-game", "game/index.html");
		// For an unknown game id, the exchange answers with code 500.
		assertEquals("500", signInResponse().getString("code"));
	}

	private static MainActivity restart() {
		return org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static JSONObject signInResponse() throws Exception {
		signIn("player");
		until(() -> gameUrl() != null && gameUrl().startsWith("javascript:mxGetglLoginResponse("));
		return response();
	}

	// 页面收到的 mxGetglLoginResponse(...)
	private static JSONObject response() throws Exception {
		// Cuts the prefix and the final ) to leave the JSON argument. For example,
		// javascript:mxGetglLoginResponse({"code":200}) gives {"code":200}.
		return new JSONObject(gameUrl().substring("javascript:mxGetglLoginResponse(".length(), gameUrl().length() - 1));
	}
}
