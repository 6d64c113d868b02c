// Stand-in for the Tencent X5 web view SDK (no registry serves it). v: the chrome client.
package e.i.a.b;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

public class v {

	public void onProgressChanged(WebView view, int newProgress) {}

	public void onReceivedTitle(WebView view, String title) {}

	public void openFileChooser(t<Uri> uploadFile, String acceptType, String capture) {}
}
