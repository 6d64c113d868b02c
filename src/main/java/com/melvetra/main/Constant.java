/*
 * Global mutable settings; the test Shell overwrites BASE_URL so the app talks to its own server.
 */
package com.melvetra.main;

public class Constant {

	// 防抖时间（毫秒）
	public static int antiShakeTime = 500;

	// 游戏服务器地址：指向本机的游戏服务器（启动器与测试改成替身服务器的端口）
	public static String BASE_URL = "http://localhost:8080/";

	public static String GAME_ID = "1001";
}
