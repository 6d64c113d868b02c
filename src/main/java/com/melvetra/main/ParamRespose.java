/*
 * Gson fills this reply from the game server by field name, so the fields must keep the JSON keys
 * code, info and data.
 */
package com.melvetra.main;

// 游戏服务器的应答：{"code":200,"info":"...","data":{...}}
public class ParamRespose {

	private int code;
	private String info;
	private Object data;

	public int getCode() {
		return code;
	}

	public String getInfo() {
		return info;
	}

	public Object getData() {
		return data;
	}
}
