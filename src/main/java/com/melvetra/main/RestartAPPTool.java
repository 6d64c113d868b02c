/*
 * Relaunches the app's launcher activity in a fresh task.
 */
package com.melvetra.main;

import android.content.Context;
import android.content.Intent;

public class RestartAPPTool {

	// 重新启动应用的启动页
	public static void restartAPP(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// NEW_TASK lets a non-activity context start it. CLEAR_TASK drops the activities already
		// running, so the app starts from scratch.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
}
