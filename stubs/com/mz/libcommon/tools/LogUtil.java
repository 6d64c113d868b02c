// Stand-in for the channel SDK com.mz.libcommon (no registry serves it).
package com.mz.libcommon.tools;

import android.util.Log;

public class LogUtil {

	public static void openLog(String msg) {
		Log.d("MZSDK", msg);
	}
}
