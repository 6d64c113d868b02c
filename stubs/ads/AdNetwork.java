// Stand-in for the ad network (rewarded video, interstitial): it "plays" an ad as a dialog naming
// its kind and reports each outcome to its caller: onAdShow, onRewardVerify (rewarded video), onAdClose.
package ads;

import android.app.Activity;
import android.app.AlertDialog;

public class AdNetwork {

	public interface Listener {
		void onOutcome(String outcome);
	}

	public static void show(Activity activity, String kind, final boolean rewarded, final Listener listener) {
		new AlertDialog.Builder(activity)
				.setTitle(kind)
				.setMessage("广告播放中")
				.setCancelable(false)
				.setPositiveButton("关闭", (dialog, which) -> {
					if (rewarded) {
						listener.onOutcome("onRewardVerify");
					}
					listener.onOutcome("onAdClose");
				})
				.show();
		listener.onOutcome("onAdShow");
	}
}
