/*
 * Checks how MainActivity works with the channel SDK: sign-in results shown as toasts, which role
 * report is chosen, switching account from the exit dialog, payments, exit and restart. Results
 * are read from toasts, dialogs and the lines logged under the MZSDK tag, which other tests also
 * read through logs().
 */
package com.melvetra.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.mz.libcommon.api.MZImp;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ChannelSdkTest extends Shell {

	/**
	 * The RoleInfo text for the role that report() sends; %d takes the level.
	 */
	private static final String ROLE = " 角色 r1 勇士 等级 %d 服务器 s1 一区";

	@Test
	public void signInOutcomes() throws Exception {
		MainActivity activity = start(Constant.GAME_ID, "game/index.html");
		// An empty account fails sign-in. The earlier init toast and the failure toast are both
		// checked.
		signIn("");
		assertTrue(ShadowToast.showedToast("初始化成功！"));
		assertTrue(ShadowToast.showedToast("登录失败"));

		// After each failure, login is opened again by hand. It is answered first by cancel, then
		// by a real account.
		MZImp.getInstance().login(activity);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(ShadowToast.showedToast("用户取消登录"));

		MZImp.getInstance().login(activity);
		signIn("player");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roleReports() throws Exception {
		startGame();
		// With isNewRole 1, createNewRole is expected. Then isNewRole 0 at the same level 1 gives
		// enterGame, and 0 at level 2 gives roleLevelUp.
		assertEquals(String.format("createNewRole" + ROLE, 1), report(1, 1));
		assertEquals(String.format("enterGame" + ROLE, 1), report(0, 1));
		assertEquals(String.format("roleLevelUp" + ROLE, 2), report(0, 2));
	}

	@Test
	public void switchAccountReloadsTheGameAndSignsInAgain() throws Exception {
		MainActivity activity = startGame();
		String gamePage = gameUrl();
		signIn("player");
		// Waits until the exchanged sign-in result reaches the page as a javascript: URL, then
		// reports the role.
		until(() -> gameUrl().startsWith("javascript:mxGetglLoginResponse("));
		report(0, 1);

		pressBack(activity);
		// The exit dialog's neutral button switches account.
		click(AlertDialog.BUTTON_NEUTRAL);
		// The reload uses exactly the first page URL, timestamp included. After a fresh sign-in,
		// the next report counts as enterGame again.
		assertEquals(gamePage, gameUrl());
		signIn("player2");
		assertEquals(String.format("enterGame" + ROLE, 1), report(0, 1));
	}

	@Test
	public void payGoesToTheSdkAndIsUnpaid() throws Exception {
		startGame();
		report(0, 3);
		// An amount of 600 is expected in the log as 6元, so it is divided by 100. good_name fills
		// both the name and the description.
		injectedObject().reallyPay("{\"good_name\":\"元宝\",\"amount\":600,\"good_id\":\"g6\",\"order_no\":\"NO-1\"}");
		// The three lines are the role report, the pay line, and the line logged after the unpaid
		// result.
		until(() -> logs().size() == 3);
		assertEquals(String.format("pay NO-1 元宝(元宝) 6元" + ROLE, 3), logs().get(1));
		assertEquals("NO-1 order_no ：", logs().get(2));
	}

	@Test
	public void backKeyAsksBeforeExit() throws Exception {
		MainActivity activity = startGame();
		pressBack(activity);
		assertEquals("退出游戏", shadowOf(dialog()).getTitle());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		// The negative button only closes the dialog, and the activity keeps running.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void restartFromThePageStartsTheLauncherAgain() throws Exception {
		MainActivity activity = startGame();
		injectedObject().restartApp();
		// restartApp starts the launcher activity, which is MainActivity.
		until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	// 页面报告角色，返回渠道 SDK 记下的那一行
	private static String report(int isNewRole, int level) throws InterruptedException {
		// Earlier reports in the same test stay in the log, so the first new line is at this
		// index.
		int before = logs().size();
		injectedObject().reportUserInfo("{\"roleId\":\"r1\",\"roleName\":\"勇士\",\"realmId\":\"s1\",\"realmName\":\"一区\","
				+ "\"roleLevel\":" + level + ",\"isNewRole\":" + isNewRole + ",\"roleCreateTime\":1700000000,\"balance\":0}");
		until(() -> logs().size() > before);
		return logs().get(before);
	}

	static List<String> logs() {
		// Messages only, in the order they were logged, from the MZSDK tag that LogUtil writes to.
		return ShadowLog.getLogsForTag("MZSDK").stream().map(log -> log.msg).collect(java.util.stream.Collectors.toList());
	}

	private static void pressBack(MainActivity activity) {
		// Sends both down and up like a real key press, then idles the looper so any work posted
		// in response runs before the caller asserts.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
