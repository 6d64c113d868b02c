/*
 * Holds two checks and a prompt used when the game cannot start. One check asks whether the device
 * has an active connection, and one asks whether the game server answers at all. The prompt's only
 * button relaunches the app.
 */
package com.melvetra.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkCheck {

	// 设备是否连着网络
	public static boolean isNetConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, and that counts as offline.
		return info != null && info.isConnected();
	}

	// 游戏服务器是否应答
	public static boolean isNetOnline() {
		try {
			// Any HTTP status counts as online, even 404 or 500. Only a failure to connect or read
			// within 3 seconds each gives false. The call blocks, so run it off the main thread.
			HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL).openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			connection.getResponseCode();
			connection.disconnect();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	// 网络断开的提示框，按钮重启应用
	public static void showNetworkDisconnetDialog(final Context context, Activity activity, boolean cancelable) {
		// The dialog is built on the activity, while the restart uses the context. With cancelable
		// false, the retry button is the only way out.
		new AlertDialog.Builder(activity)
				.setTitle("网络连接失败")
				.setMessage("请检查网络后重试")
				.setCancelable(cancelable)
				.setPositiveButton("重试", (dialog, which) -> RestartAPPTool.restartAPP(context))
				.show();
	}
}
