/*
 * Plays a full-screen ad through AdNetwork and writes each outcome it reports to the channel log.
 */
package com.melvetra.main;

import android.app.Activity;
import android.content.Context;

import com.mz.libcommon.tools.LogUtil;

import ads.AdNetwork;

// 全屏插屏广告：经广告网络播放，记下每个结果
public class MediationInterstitialFullActivity {

	private final Activity activity;

	public MediationInterstitialFullActivity(Activity activity, Context context) {
		this.activity = activity;
	}

	public void showAd() {
		// The false flag asks for a non-rewarded ad. Each outcome is logged after the kind label,
		// for example "插屏广告 onAdClose".
		AdNetwork.show(activity, "插屏广告", false, outcome -> LogUtil.openLog("插屏广告 " + outcome));
	}
}
