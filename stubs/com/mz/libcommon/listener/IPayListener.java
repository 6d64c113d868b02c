// Stand-in for the channel SDK com.mz.libcommon (no registry serves it).
package com.mz.libcommon.listener;

public interface IPayListener {

	void onSuccess(String cpOrderId, String mzOrderId);

	void onFailed(String cpOrderId, String mzOrderId);

	void onCancel(String cpOrderId);
}
