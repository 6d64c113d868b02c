/*
 * There is no error detail: HTTPCaller only logs the cause of a failure.
 */
package com.melvetra.main.http.net;

// 请求结果的回调，在主线程上；没有可用的应答时为 null
public interface RequestDataCallback<T> {

	void dataCallback(T data);
}
