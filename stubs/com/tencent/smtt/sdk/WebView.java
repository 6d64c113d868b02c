// Stand-in for the Tencent X5 web view SDK (no registry serves it).
// A FrameLayout around Android's WebView, which does the work; keys go to the app's key listener first,
// page callbacks back to the app's z / v clients. No X5 core, as on a device without one.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import e.i.a.a.a.e.n;
import e.i.a.a.a.e.p;
import e.i.a.a.a.e.q;
import e.i.a.a.a.e.r;
import e.i.a.b.v;
import e.i.a.b.w;
import e.i.a.b.z;

public class WebView extends FrameLayout {

	private final android.webkit.WebView web;
	private final w settings;
	private OnKeyListener keyListener;

	public WebView(Context context) {
		this(context, null);
	}

	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		web = new android.webkit.WebView(context);
		settings = new w(web.getSettings());
		addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public Object getX5WebViewExtension() {
		return null;
	}

	public w getSettings() {
		return settings;
	}

	public void loadUrl(String url) {
		web.loadUrl(url);
	}

	public boolean canGoBack() {
		return web.canGoBack();
	}

	public void goBack() {
		web.goBack();
	}

	public void addJavascriptInterface(Object object, String name) {
		web.addJavascriptInterface(object, name);
	}

	public void clearCache(boolean includeDiskFiles) {
		web.clearCache(includeDiskFiles);
	}

	public void destroy() {
		web.destroy();
	}

	@Override
	public void setOnKeyListener(OnKeyListener listener) {
		keyListener = listener;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return keyListener != null && keyListener.onKey(this, event.getKeyCode(), event) || super.dispatchKeyEvent(event);
	}

	public void setWebChromeClient(final v client) {
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(android.webkit.WebView view, int newProgress) {
				client.onProgressChanged(WebView.this, newProgress);
			}

			@Override
			public void onReceivedTitle(android.webkit.WebView view, String title) {
				client.onReceivedTitle(WebView.this, title);
			}
		});
	}

	public void setWebViewClient(final z client) {
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
				return client.shouldOverrideUrlLoading(WebView.this, url);
			}

			@Override
			public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
				client.onPageStarted(WebView.this, url, favicon);
			}

			@Override
			public void onPageFinished(android.webkit.WebView view, String url) {
				client.onPageFinished(WebView.this, url);
			}

			@Override
			public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
				client.onReceivedError(WebView.this, request(request), new p() {});
			}

			@Override
			public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request, final WebResourceResponse response) {
				client.onReceivedHttpError(WebView.this, request(request), new r() {
					@Override
					public int f() {
						return response.getStatusCode();
					}

					@Override
					public String d() {
						return response.getReasonPhrase();
					}
				});
			}

			@Override
			public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
				client.onReceivedSslError(WebView.this, handler::cancel, new n() {});
			}
		});
	}

	private static q request(final WebResourceRequest request) {
		return new q() {
			@Override
			public boolean a() {
				return request.isForMainFrame();
			}

			@Override
			public Uri getUrl() {
				return request.getUrl();
			}
		};
	}
}
