/*
 * Turns the top-level fields of a JSON string, or of any object Gson can serialize, into a map.
 */
package com.melvetra.main;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalUtils {

	// 把 JSON 字符串或服务器应答里的对象转成 Map：数字为 Double，文字为 String，嵌套对象为 JSONObject
	public static Map<String, Object> getObjValue(Object obj) {
		Map<String, Object> map = new HashMap<>();
		try {
			// A String is parsed as JSON text as it is; any other object is first serialized by
			// Gson. A null object becomes the text null, which fails to parse.
			JSONObject json = new JSONObject(obj instanceof String ? (String) obj : new Gson().toJson(obj));
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = json.get(key);
				// Every number becomes a Double, so "amount":600 is read back as 600.0.
				map.put(key, value instanceof Number ? ((Number) value).doubleValue() : value);
			}
		} catch (JSONException e) {
			// Only parsing can fail here, so the error is logged and an empty map is returned.
			Log.e("GlobalUtils", "getObjValue 解析失败: " + obj, e);
		}
		return map;
	}
}
