// Stand-in for the channel SDK com.mz.libcommon (no registry serves it).
package com.mz.libcommon.model;

public class UserInfo {

	private final String uid;
	private final String token;

	public UserInfo(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
