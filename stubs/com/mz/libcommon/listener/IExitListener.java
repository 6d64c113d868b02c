// Stand-in for the channel SDK com.mz.libcommon (no registry serves it).
package com.mz.libcommon.listener;

public interface IExitListener {

	void onSuccess();

	void onFailed(String err);
}
