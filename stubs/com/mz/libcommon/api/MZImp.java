// Stand-in for the channel SDK com.mz.libcommon (no registry serves it): a sign-in dialog, switch account
// in the exit dialog, role reports logged; payment always answers unpaid.
package com.mz.libcommon.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.mz.libcommon.listener.IExitListener;
import com.mz.libcommon.listener.IInitListener;
import com.mz.libcommon.listener.ILoginListener;
import com.mz.libcommon.listener.ILogoutListener;
import com.mz.libcommon.listener.IPayListener;
import com.mz.libcommon.model.OrderInfo;
import com.mz.libcommon.model.RoleInfo;
import com.mz.libcommon.model.UserInfo;
import com.mz.libcommon.tools.LogUtil;

import java.util.UUID;

public class MZImp {

	private static final MZImp instance = new MZImp();

	private Activity activity;
	private ILoginListener loginListener;
	private ILogoutListener logoutListener;
	private IPayListener payListener;
	private IExitListener exitListener;

	public static MZImp getInstance() {
		return instance;
	}

	// 初始化在调用返回之后才报告结果，和真的 SDK 一样是异步的
	public void init(Activity activity, IInitListener listener) {
		this.activity = activity;
		new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
	}

	public void login(Activity activity) {
		final EditText account = new EditText(activity);
		account.setHint("账号");
		new AlertDialog.Builder(activity)
				.setTitle("渠道登录")
				.setView(account)
				.setCancelable(false)
				.setPositiveButton("登录", (dialog, which) -> {
					String name = account.getText().toString().trim();
					if (name.isEmpty()) {
						loginListener.onLoginFailed("账号为空");
					} else {
						loginListener.onLoginSuccess(new UserInfo(String.valueOf(name.hashCode() & 0x7fffffff), UUID.randomUUID().toString()));
					}
				})
				.setNegativeButton("取消", (dialog, which) -> loginListener.onLoginCancel())
				.show();
	}

	public void exitGame() {
		new AlertDialog.Builder(activity)
				.setTitle("退出游戏")
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", (dialog, which) -> exitListener.onSuccess())
				.setNegativeButton("取消", (dialog, which) -> exitListener.onFailed("取消退出"))
				.setNeutralButton("切换账号", (dialog, which) -> logoutListener.onLogoutSuccess())
				.show();
	}

	// 渠道不收款：支付总是未付
	public void pay(Activity activity, OrderInfo order, RoleInfo role) {
		LogUtil.openLog("pay " + order + " " + role);
		payListener.onFailed(order.getCpOrderId(), "");
	}

	public void createNewRole(Activity activity, RoleInfo role) {
		LogUtil.openLog("createNewRole " + role);
	}

	public void enterGame(Activity activity, RoleInfo role) {
		LogUtil.openLog("enterGame " + role);
	}

	public void roleLevelUp(Activity activity, RoleInfo role) {
		LogUtil.openLog("roleLevelUp " + role);
	}

	public String getPid() {
		return "";
	}

	public String getGid() {
		return "";
	}

	public String getOAID() {
		return "";
	}

	public void setLoginListener(ILoginListener listener) {
		loginListener = listener;
	}

	public void setLogoutListener(ILogoutListener listener) {
		logoutListener = listener;
	}

	public void setPayListener(IPayListener listener) {
		payListener = listener;
	}

	public void setExitListener(IExitListener listener) {
		exitListener = listener;
	}

	// 生命周期：替身无事可做
	public void onCreate(Activity activity, Bundle savedInstanceState) {}

	public void onStart(Activity activity) {}

	public void onRestart(Activity activity) {}

	public void onResume(Activity activity) {}

	public void onPause(Activity activity) {}

	public void onStop(Activity activity) {}

	public void onDestroy(Activity activity) {}

	public void onNewIntent(Activity activity, Intent intent) {}

	public void onSaveInstanceState(Activity activity, Bundle outState) {}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
