/*
 * Plays a rewarded video through AdNetwork and writes each outcome it reports to the channel log.
 */
package com.melvetra.main;

import android.app.Activity;
import android.content.Context;

import com.mz.libcommon.tools.LogUtil;

import ads.AdNetwork;

// 激励视频：经广告网络播放，记下每个结果
public class MediationRewardActivity {

	private final Activity activity;

	public MediationRewardActivity(Activity activity, Context context) {
		this.activity = activity;
	}

	public void showAd() {
		// The true flag asks for a rewarded ad. Outcomes are logged after the label, for example
		// "激励视频 onRewardVerify".
		AdNetwork.show(activity, "激励视频", true, outcome -> LogUtil.openLog("激励视频 " + outcome));
	}
}
