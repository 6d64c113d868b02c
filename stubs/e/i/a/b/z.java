// Stand-in for the Tencent X5 web view SDK (no registry serves it). z: the web view client; its page callbacks, with Android's defaults.
package e.i.a.b;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

import e.i.a.a.a.e.n;
import e.i.a.a.a.e.o;
import e.i.a.a.a.e.p;
import e.i.a.a.a.e.q;
import e.i.a.a.a.e.r;

public class z {

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {}

	public void onPageFinished(WebView view, String url) {}

	public void onReceivedError(WebView view, q request, p error) {}

	public void onReceivedHttpError(WebView view, q request, r errorResponse) {}

	public void onReceivedSslError(WebView view, o handler, n error) {
		handler.cancel();
	}
}
