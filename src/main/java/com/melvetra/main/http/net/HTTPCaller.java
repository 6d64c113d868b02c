/*
 * Sends a form-encoded POST on a new background thread and parses the JSON body into the requested
 * class with Gson. The result, or null on failure, goes to the callback on the main thread. One
 * shared instance is created lazily, and its Gson is reused by every request.
 */
package com.melvetra.main.http.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

// 表单 POST：在子线程里请求，用 Gson 读 JSON 应答，在主线程回调
public class HTTPCaller {

	private static final String TAG = "HTTPCaller";

	private static HTTPCaller instance;

	private final Gson gson = new Gson();

	/**
	 * Synchronized so that two first calls at the same time still create only one instance.
	 */
	public static synchronized HTTPCaller getInstance() {
		if (instance == null) {
			instance = new HTTPCaller();
		}
		return instance;
	}

	/**
	 * Same as the full overload, but sends no extra headers.
	 */
	public <T> void post(Class<T> clazz, String url, List<NameValuePair> params, RequestDataCallback<T> callback) {
		post(clazz, url, null, params, callback);
	}

	public <T> void post(final Class<T> clazz, final String url, final Map<String, String> headers,
			final List<NameValuePair> params, final RequestDataCallback<T> callback) {
		// Each call starts its own thread with no queue, so requests run at the same time and
		// their callbacks can arrive in any order.
		new Thread(() -> {
			T data = null;
			try {
				data = request(clazz, url, headers, params);
			} catch (IOException | JsonParseException e) {
				Log.e(TAG, "post " + url + " 失败", e);
			}
			final T result = data;
			// The callback is posted to the main looper whether or not the request succeeded.
			new Handler(Looper.getMainLooper()).post(() -> callback.dataCallback(result));
		}).start();
	}

	private <T> T request(Class<T> clazz, String url, Map<String, String> headers, List<NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			// Pairs are joined with &, and each name and value is URL-encoded as UTF-8. For
			// example, name "a b" with value "1&2" becomes a+b=1%262. An empty list sends an empty
			// body.
			form.append(form.length() == 0 ? "" : "&")
					.append(URLEncoder.encode(pair.getName(), "UTF-8"))
					.append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// This is set before the caller's headers, so a caller's own Content-Type replaces it.
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		// Writing the body sends the request, and the stream is closed before the reply is read.
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (Reader reply = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
			// The reply is decoded as UTF-8 whatever charset the server names. An empty body makes
			// Gson return null.
			return gson.fromJson(reply, clazz);
		} finally {
			// Runs after parsing, whether it succeeded or threw.
			connection.disconnect();
		}
	}
}
