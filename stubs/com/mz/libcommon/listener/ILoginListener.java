// Stand-in for the channel SDK com.mz.libcommon (no registry serves it).
package com.mz.libcommon.listener;

import com.mz.libcommon.model.UserInfo;

public interface ILoginListener {

	void onLoginSuccess(UserInfo userInfo);

	void onLoginFailed(String err);

	void onLoginCancel();
}
