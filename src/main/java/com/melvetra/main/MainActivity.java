/*
 * Runs a full-screen X5 WebView game and connects it to the MZImp SDK for init, login, role
 * reports, payment and exit. onCreate binds the views, creates the two ad helpers and starts SDK
 * init; on init success it starts SDK login and createWebView, which fetches the game URL from the
 * backend, loads it and attaches the JavaScript bridge. SDK login success leads to mxglLogin,
 * which trades the SDK token at the backend and hands the result to the page through
 * mxGetglLoginResponse. reportUserInfo and reallyPay turn maps from GlobalUtils.getObjValue into
 * SDK role and order models. State is shared through the static mInstance and webView, so most
 * methods depend on onCreate having run.
 */
package com.melvetra.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.libcommon.api.MZImp;
import com.mz.libcommon.listener.IExitListener;
import com.mz.libcommon.listener.IInitListener;
import com.mz.libcommon.listener.ILoginListener;
import com.mz.libcommon.listener.ILogoutListener;
import com.mz.libcommon.listener.IPayListener;
import com.mz.libcommon.model.OrderInfo;
import com.mz.libcommon.model.RoleInfo;
import com.mz.libcommon.model.UserInfo;
import com.mz.libcommon.tools.LogUtil;
import com.melvetra.main.http.net.HTTPCaller;
import com.melvetra.main.http.net.NameValuePair;
import com.melvetra.main.http.net.RequestDataCallback;
import com.tencent.smtt.sdk.WebView;

import e.i.a.a.a.e.n;
import e.i.a.a.a.e.o;
import e.i.a.a.a.e.p;
import e.i.a.a.a.e.q;
import e.i.a.a.a.e.r;
import e.i.a.b.t;
import e.i.a.b.v;
import e.i.a.b.w;
import e.i.a.b.z;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("JavascriptInterface")
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Filled from access_token in mxglLogin and copied into the login JSON sent to the page; keeps
	 * its previous value if that parse fails.
	 */
	private String token = "";
	private String userId = "";
	/**
	 * Last raw object given to reportUserInfo; it is stored only.
	 */
	private Object roleInfoObj = null;

	/**
	 * Latest role built by reportUserInfo; reallyPay attaches it to every order, so it is null
	 * until a role has been reported.
	 */
	private RoleInfo mzRoleInfo = null;

	private FrameLayout mxPopWebViewContainer;
	/**
	 * Static so the login callback, the bridge code and getInstance() callers can reach the game
	 * view; assigned in onCreate.
	 */
	public static WebView webView;
	/**
	 * Replaced by a new instance on every showFcWebView call and destroyed by
	 * PopWebViewBackBtnClick.
	 */
	private WebView popWebView;

	private Button PopWebViewbackBtn;
	private LinearLayout mxPopWebViewFather;
	private TextView popWebViewTxt;
	private LinearLayout popWebView_title;
	/**
	 * False while the current pop-up page is still on its first load and true after
	 * onPageFinished; the pop-up's shouldOverrideUrlLoading uses it to tell that load apart from
	 * later navigation.
	 */
	private Boolean bWebViewH5PageFinished = false;


	/**
	 * Set in onCreate and read by getInstance and the anonymous callbacks; null before the first
	 * onCreate.
	 */
	private static MainActivity mInstance;

	private EditText ed_pay;
	private Button bt_login;
	private Button bt_loginout;
	private Button bt_pay;
	private Button bt_enterGame;
	private Button bt_roleLevelUp;
	private Button bt_createNewRole;


	/**
	 * Stays true until the first report of an existing role sends enterGame; later reports go to
	 * roleLevelUp. A logout sets it back to true.
	 */
	private boolean isFirstEnterReport = true;

	private Timer nextCanClick = null;

	/**
	 * Milliseconds, as passed to Timer.schedule in nextCanClickFunction.
	 */
	private int nextCanClickDelay = Constant.antiShakeTime;

	/**
	 * Set back to true by the timer task once the delay has passed.
	 */
	private boolean isCanClick = true;

	/**
	 * Set on SDK login success and cleared on logout; mxglLogin does nothing while it is null.
	 */
	private UserInfo mzUserInfo = null;

	private String TAG = "Sdkdev";

	private Handler mainHandler;

	public static MediationRewardActivity mRewardVideo;
	public static MediationInterstitialFullActivity mInterAd;
	
	/**
	 * Null until the init request succeeds, so reloadUrl does nothing before then; once set, it
	 * holds the URL with its t= timestamp already appended.
	 */
	private String releaseGameUrl = null;  		//游戏正式地址

	/**
	 * Closes the pop-up on the UI thread because WebViewClient callbacks call it as well as click
	 * handlers; after this popWebView is destroyed, and the next showFcWebView builds a new one.
	 */
	private void PopWebViewBackBtnClick() {
		Log.d("webdev", "浮窗 ...PopWebViewbackBtnClick  webview的返回按键点击了-----------------000000");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("webdev", "浮窗 ...PopWebViewbackBtnClick  webview的返回按键点击了-----------------1111111");
				MainActivity.mInstance.mxPopWebViewFather.setVisibility(View.GONE);
				MainActivity.mInstance.popWebView.removeAllViews();
				MainActivity.mInstance.popWebView.destroy();
			}
		});
	}


	/**
	 * Returns the most recently created activity, or null before onCreate has run.
	 */
	public static MainActivity getInstance(){
		return mInstance;
	}

    /**
     * Registers the SDK listeners; login and logout drive the game page, the pay callbacks only
     * log, and exit success ends the process.
     */
    private void initEven() {

		//登录监听
        MZImp.getInstance().setLoginListener(new ILoginListener() {
            @Override
            public void onLoginCancel() {
                // 登录取消

				showShort("用户取消登录");
            }

            @Override
            public void onLoginFailed(String p0) {
                // 登录失败
			
				showShort("登录失败");
            }

            @Override
            public void onLoginSuccess(UserInfo paramUserInfo) {
                // 登录成功

				MainActivity.getInstance().mzUserInfo = paramUserInfo;

				showShort("登录成功");

				Log.d(TAG, "登录成功     -------token =" + paramUserInfo.getToken() + "      paramUserInfo.getUid()=" + paramUserInfo.getUid());

				// Runs after mzUserInfo is stored above, so the null guard in mxglLogin passes.
				mxglLogin();
            }
        });
		
		//退出登录监听
		MZImp.getInstance().setLogoutListener(new 	ILogoutListener() {
			@Override
			public void onLogoutSuccess() {
				// Clears the user and the first-enter flag, then reloads the game page and asks
				// for a new login, whose success comes back through onLoginSuccess.
				MainActivity.getInstance().mzUserInfo = null;

				MainActivity.getInstance().isFirstEnterReport = true;

				reloadUrl();

				MZImp.getInstance().login(MainActivity.this);
			}

			@Override
			public void onLogoutFailed(String err) {

			}

		});

		//支付监听
		MZImp.getInstance().setPayListener(new IPayListener() {
			@Override
			public void onCancel(String cpOrderId) {
				// 支付取消
				LogUtil.openLog(cpOrderId+" pay onCancel ："+cpOrderId);
			}

			@Override
			public void onFailed(String cpOrderId, String mzOrderId) {
				// 支付失败
				LogUtil.openLog(cpOrderId+" order_no ："+mzOrderId);
			}

			@Override
			public void onSuccess(String cpOrderId, String mzOrderId) {
				// 支付成功
				LogUtil.openLog(cpOrderId+" order_no ："+mzOrderId);
			}
		});

		//退出监听
		MZImp.getInstance().setExitListener(new IExitListener() {
			@Override
			public void onSuccess() {
				System.exit(0);
				MainActivity.this.finish();
			}

			@Override
			public void onFailed(String err) {

			}
		});
    }

    /**
     * Starts a one-shot Timer; after nextCanClickDelay ms its task runs on the timer's thread,
     * drops the timer and sets isCanClick back to true.
     */
    private void nextCanClickFunction(){
		mInstance.nextCanClick = new Timer();
		mInstance.nextCanClick.schedule(new TimerTask() {
			@Override
			public void run(){
				// 防抖时间结束后恢复可点击
				mInstance.nextCanClick.cancel();
				mInstance.nextCanClick.purge();
				mInstance.nextCanClick = null;
				mInstance.isCanClick = true;
			}
		},nextCanClickDelay);

	}


    /**
     * Loads the saved URL with the same t value from createWebView, since the timestamp was fixed
     * when the URL was stored.
     */
    private void reloadUrl(){
   	 if(releaseGameUrl != null) {
         getInstance().webView.loadUrl(releaseGameUrl);
   	 }
    }


	/**
	 * Builds a new pop-up WebView inside mxPopWebViewContainer, loads gameUrl and shows the
	 * container with titleName as its caption. The caption also sets the link mode: when it equals
	 * "点我返回", as jumpToOtherWebUrl passes, links are handed to other apps; with any other caption
	 * every navigation is blocked.
	 */
	private void showFcWebView(final String gameUrl, final String titleName){

		// Reset so the first load of this new pop-up is not taken as navigation after a finished
		// page.
		MainActivity.mInstance.bWebViewH5PageFinished = false;


		MainActivity.mInstance.popWebView = new WebView(MainActivity.mInstance.getApplicationContext());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		MainActivity.mInstance.popWebView.setLayoutParams(layoutParams);
		
		//设置WebChromeClient类
        MainActivity.mInstance.popWebView.setWebChromeClient(new v() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}


			//获取Web页中的标题
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			public void openFileChooser(t<Uri> uploadFile) {
				openFileChooser(uploadFile, "*/*");
			}

			// Delegates to the three-argument overload, passing null as the third argument.
			public void openFileChooser(t<Uri> uploadFile, String s) {
				openFileChooser(uploadFile, s, null);
			}
		});
		
		//设置WebViewClient类
		MainActivity.mInstance.popWebView.setWebViewClient(new z() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.d("webdev", "shouldOverrideUrlLoading ------- bWebViewH5PageFinished ="+MainActivity.mInstance.bWebViewH5PageFinished+"   "+url);
					// After the page has finished in "点我返回" mode, any further navigation closes
					// the pop-up and returns false.
					if (MainActivity.mInstance.popWebViewTxt.getText().equals("点我返回") && MainActivity.mInstance.bWebViewH5PageFinished ){
						Log.d("webdev", "shouldOverrideUrlLoading ------- 直接拦截返回---------");
						PopWebViewBackBtnClick();
						return false;
					}
				if (url == null) {
					return false;
				}
				// While the first page is still loading in "点我返回" mode, the URL is sent as an
				// ACTION_VIEW intent and the pop-up is closed; if starting the activity throws,
				// false is returned so the WebView loads the URL itself.
				if (MainActivity.mInstance.popWebViewTxt.getText().equals("点我返回")) {
					try{
						MainActivity.mInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						PopWebViewBackBtnClick();
						return true;
					}catch(Exception e){
						Log.e("webdev", "点我返回 调用异常------");
						return false;
					}
				}
				
				// With any other caption, returning true stops the WebView from following the
				// link.
				return true;
			}
			
			@Override
			public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
				super.onPageStarted(webView, s, bitmap);
				Log.d("webdev", "onPageStarted");
			}

			@Override
			public void onPageFinished(WebView webView, String s) {
				super.onPageFinished(webView, s);
				MainActivity.mInstance.bWebViewH5PageFinished = true;
				Log.d("webdev", "onPageFinished -----"+MainActivity.mInstance.popWebViewTxt.getText());
			}

			@Override
			public void onReceivedSslError(WebView webView, o sslErrorHandler, n sslError) {
				super.onReceivedSslError(webView, sslErrorHandler, sslError);
			}
		});
		// Added to the container before the settings are applied and before loadUrl.
		MainActivity.mInstance.mxPopWebViewContainer.addView(MainActivity.mInstance.popWebView);
		w popWebSettings = MainActivity.mInstance.popWebView.getSettings();
		
		popWebSettings.T(false);
		popWebSettings.B0(false);
		popWebSettings.c0(false);
		popWebSettings.d0(true);

		popWebSettings.s0(0);


		popWebSettings.U(2);	//支持https和http混合
		popWebSettings.O(false);

		popWebSettings.W(true);
		popWebSettings.L(true);
		popWebSettings.K(true);
		popWebSettings.N(true);
		popWebSettings.M(true);
		popWebSettings.j0(true);
		// Appends "; sdkdev" to the string read from the same settings object, then writes it
		// back.
		popWebSettings.E0(popWebSettings.J() + "; sdkdev"); // ua添加标记
		popWebSettings.k0(true);

		MainActivity.mInstance.popWebView.loadUrl(gameUrl);
		// Loading starts on the calling thread, while the caption is set on the UI thread; the
		// link-mode check reads this caption, so the mode takes effect once this runnable has run.
		MainActivity.mInstance.runOnUiThread(new Runnable() {
			@SuppressLint("WrongConstant")
			@Override
			public void run() {
				MainActivity.mInstance.mxPopWebViewFather.setVisibility(View.VISIBLE);
				MainActivity.mInstance.popWebViewTxt.setText(titleName);
			}
		});
	}


	/**
	 * Called from onInitSuccess. It sets up the main view's client and back key, then posts the
	 * init request; the game page loads only inside that request's callback.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void createWebView() throws IOException {
		// 检测X5内核是否开启
		if (getInstance().webView.getX5WebViewExtension() != null) {
			Log.d("app", "X5内核 开启成功");
		} else {
			Log.d("app", "X5内核 开启失败");
		}
		getInstance().webView.getSettings().k0(true);
		getInstance().webView.setWebViewClient(new z() {
			@Override
			@TargetApi(21)
			public void onReceivedError(WebView view, q request, p error) {
				super.onReceivedError(view, request, error);
				// When request.a() is true the failed page is replaced with about:blank.
				if (request.a()) {
					view.loadUrl("about:blank");
					Log.e("waring", "onReceivedError ----- 游戏地址加载错误.....isForMainFrame = 222222");
					new Thread(new Runnable() {
						@Override
						public void run() {
						}
					}).start();



				}
			}


			@Override
			public void onReceivedHttpError(WebView view, q request, r errorResponse) {
				// Requests whose path ends in /favicon.ico and for which request.a() is false are
				// logged separately from other HTTP errors.
				if(!request.a() && request.getUrl().getPath()
						.endsWith("/favicon.ico")){
					Log.e("waring", "favicon.ico 请求错误" + errorResponse.f() + errorResponse.d());
				} else {
					Log.e("waring", "onReceivedHttpError ----- 游戏地址加载错误.....111111statusCode = " + errorResponse.f() + "  reason = " + errorResponse.d());
				}
				super.onReceivedHttpError(view, request, errorResponse);
			}

			@Override
			public void onReceivedSslError(WebView webView, o sslErrorHandler, n sslError) {
				super.onReceivedSslError(webView, sslErrorHandler, sslError);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				Log.d("webdev", "拦截的地址是    url ="+url);
				// Only URLs starting with "javascript:window.open(" are passed to other apps as
				// ACTION_VIEW intents; if no activity can open one, it is just logged.
				if (url != null && url.startsWith("javascript:window.open(")) {
					Uri uri = Uri.parse(url);
					try{
						MainActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}catch(ActivityNotFoundException e){
						Log.e("webdev", "没有应用能打开 "+url);
					}
				}

				// Returns true for every URL, so the main view follows none of the navigations
				// offered here; its page changes only through loadUrl calls in this class.
				return true;
			}

		});

		// 设置webview 按键操作
		getInstance().webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Back goes through the page history while possible; otherwise false lets the
				// activity handle it, which leads to onBackPressed and the SDK exit flow.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (getInstance().webView.canGoBack()) {
						getInstance().webView.goBack();//返回上一页面
						return true;
					}
				}
				return false;
			}
		});

		/*
		* 预加载官网的游戏信息
		* **/
		String urlstr = Constant.BASE_URL+"init";
		// Asks the backend for the value under key "releaseGameUrl" for this game.
		List<NameValuePair> params = new ArrayList<>();
		params.add(new NameValuePair("game_id", Constant.GAME_ID));
		params.add(new NameValuePair("key", "releaseGameUrl"));
		HTTPCaller.getInstance().post(ParamRespose.class, urlstr,  params, new RequestDataCallback<ParamRespose>() {
			@Override
			public void dataCallback(ParamRespose paramRespose) {
				// A null response is treated as a failed request and leads to the network check
				// below.
				if(paramRespose != null) {
					Log.d("Sdkdev", "init  -----    =" + paramRespose.getCode() + "    " + paramRespose.getData());
					int code = paramRespose.getCode();
					if (code == 200) {
						Map<String, Object> map = GlobalUtils.getObjValue(paramRespose.getData());
						String url = (String) map.get("releaseGameUrl");

						Log.d("Sdkdev", "releaseGameUrl    =" + url);

						String t = String.valueOf(System.currentTimeMillis());

						// Adds a cache-busting timestamp: ".../index.html" becomes
						// ".../index.html?t=<millis>", and ".../play?id=1" becomes
						// ".../play?id=1&t=<millis>".
						String str = url.endsWith(".html")?  "?t=" : "&t=";

						url = url + str + t;

						Log.i("webdev", "gameUrl = "+url);

						// Stored before loading so that reloadUrl after a logout reuses exactly
						// this URL.
						releaseGameUrl = url;

						// Applies the same settings calls as the pop-up except j0 and E0; k0 was
						// already set at the start of createWebView.
						w webSettings = getInstance().webView.getSettings();
						webSettings.T(false);
						webSettings.B0(false);
						webSettings.c0(false);
						webSettings.d0(true);

						webSettings.U(2);	//支持https和http混合


						webSettings.s0(0);


						webSettings.O(false);



						webSettings.W(true);
						webSettings.L(true);
						webSettings.K(true);
						webSettings.N(true);
						webSettings.M(true);

						getInstance().webView.loadUrl(url);

						// Exposes a MyJavascriptInterface instance to page scripts under the name
						// injectedObject.
						getInstance().webView.addJavascriptInterface(new MyJavascriptInterface(), "injectedObject");

					} else {
						// 错误提示无法加载游戏地址
						Toast.makeText(getInstance(), "游戏地址加载错误！", Toast.LENGTH_SHORT).show();
						Log.i("webdev", "游戏地址加载错误.....");
					}
				} else {
					// 判断网络状况
					new Thread(new Runnable() {
						@Override
						public void run() {
							boolean netConnect = NetworkCheck.isNetConnection(MainActivity.getInstance());
							boolean netOnline =  NetworkCheck.isNetOnline();
							Log.d("webdev", "MainActivity netConnect = "+netConnect + "  netOnline = "+ netOnline);
							if(netConnect && netOnline){
								MainActivity.this.runOnUiThread(() -> Toast.makeText(MainActivity.getInstance(), "游戏配置加载错误！", Toast.LENGTH_SHORT).show());
							} else {
								MainActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										NetworkCheck.showNetworkDisconnetDialog(MainActivity.this, MainActivity.this, true);
									}
								});

							}
						}
					}).start();
				}
			}

		});
	}


	/**
	 * Created on the first call and bound to the main looper, so posted tasks run on the UI thread
	 * no matter which thread calls.
	 */
	public Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	/**
	 * POSTs game_id and the SDK token to login/mirmzhy, then calls mxGetglLoginResponse in the
	 * game page with a JSON object literal. It returns early without a logged-in SDK user, and a
	 * null response sends nothing to the page.
	 */
	public void mxglLogin(){
		
		if(mzUserInfo ==null){
			return;
		}

		String urlstr = Constant.BASE_URL+"login/mirmzhy";

		List<NameValuePair> params = new ArrayList<>();

		params.add(new NameValuePair("game_id", Constant.GAME_ID));
		params.add(new NameValuePair("mz_token", mzUserInfo.getToken()));

		HTTPCaller.getInstance().post(ParamRespose.class, urlstr, null, params, new RequestDataCallback<ParamRespose>() {

			@Override
			public void dataCallback(ParamRespose paramRespose) {

				if(paramRespose != null) {
					int code = paramRespose.getCode();
					if (code == 200) {

						Map<String, Object> map = GlobalUtils.getObjValue(paramRespose.getData());

						// Numbers in the parsed map arrive as Double, so user_id 12345.0 is
						// written as "12345" through intValue() below.
						Double user_id = (Double) map.get("user_id");

						JSONObject tokenJson = (JSONObject) map.get("token");

						Log.d(TAG, "mxglLogin    -----map =" + map + "   user_id =" + user_id+ "     tokenJson" + tokenJson);

						// 默认值，避免解析失败时后续拼接出错
						Double expires_in = 0.0;
						String refresh_token = null;

						try {
							getInstance().token = tokenJson.getString("access_token");
							expires_in = tokenJson.getDouble("expires_in");
							refresh_token = tokenJson.getString("refresh_token");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Every value is written as a quoted string, for example "code":"200" and
						// "expires_in":"7200"; if the token parse failed, refresh_token appears as
						// "null" and expires_in as "0".
						String loginObj = "{" +
								"\"code\":" +"\""+ code+"\","+
								"\"info\":" +"\""+ paramRespose.getInfo()+"\","+
								"\"token\":" +"\""+ getInstance().token+"\","+
								"\"refresh_token\":" +"\""+ refresh_token+"\","+
								"\"expires_in\":" +"\""+ expires_in.intValue()+"\","+
								"\"user_id\":" +"\""+ user_id.intValue()+"\","+
								"\"gameId\":" +"\""+ Constant.GAME_ID+"\","+
								"\"imei\":\"\","+
								"\"oaid\":\"\","+
								"\"androidID\":\"\","+
								"\"phoneMac\":\"\"}";

						// The object is written straight into the JavaScript call as an object
						// literal, not as a quoted string.
						String Loginstr = "javascript:mxGetglLoginResponse("+loginObj+")";

						Log.i("webdev", "mxglLogin-- 星河获取到的登录信息是 66666666....."+loginObj);

						// The response callback may not run on the UI thread, so loadUrl is posted
						// to the view.
						webView.post(() -> {
							getInstance().webView.loadUrl(Loginstr);
						});

					} else {
          
						// The failure object uses code "500", the literal "null" for token and
						// user_id, and leaves out refresh_token and expires_in.
						String loginObj = "{" +
								"\"code\":\"500\"," +
								"\"info\":\"获取登陆信息失败\"," +
								"\"token\":" +"\""+null+"\","+
								"\"user_id\":" +"\""+null+"\","+
								"\"gameId\":" +"\""+ Constant.GAME_ID+"\","+
								"\"imei\":\"\","+
								"\"oaid\":\"\","+
								"\"androidID\":\"\","+
								"\"phoneMac\":\"\"}";

						String Loginstr = "javascript:mxGetglLoginResponse("+loginObj+")";

						getInstance().webView.post(() -> {
							getInstance().webView.loadUrl(Loginstr);
						});

						Log.i("webdev", "mxglLogin-- 星河失败！！！ 77777777.....");
					}

				}
			}

		});

	}


    /**
     * This and the following lifecycle and result callbacks call super first, then forward to the
     * matching MZImp method.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
        MZImp.getInstance().onActivityResult(this, requestCode, resultCode, data);

    }
    @Override
    public void onBackPressed() {
        // Does not call super; exiting goes only through the SDK, whose exit listener ends the
        // process on success.
        MZImp.getInstance().exitGame();
    }

    @Override
    public void onClick(View v) {
        // The back button and the title bar both close the pop-up.
        switch (v.getId()) {
			case R.id.PopWebViewbackBtn:
			case R.id.popWebView_title:
				PopWebViewBackBtnClick();
				break;
			default:
				break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MZImp.getInstance().onConfigurationChanged(this, newConfig);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(final Bundle savedInstanceState) {

	    // 去掉标题栏
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // 全屏
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

		// Set before anything below can reach getInstance() or mInstance.
		mInstance = MainActivity.this;



		webView = findViewById(R.id.webView);
		// Clears the WebView cache on every launch, alongside the t= timestamp on the game URL.
		webView.clearCache(true);
		webView.setBackgroundColor(Color.TRANSPARENT);

		mxPopWebViewFather = findViewById(R.id.mxPopWebViewFather);
		PopWebViewbackBtn = findViewById(R.id.PopWebViewbackBtn);
		popWebViewTxt = findViewById(R.id.popWebViewTxt);
		popWebView_title = findViewById(R.id.popWebView_title);
		mxPopWebViewContainer = findViewById(R.id.mxPopWebViewContainer);
		PopWebViewbackBtn.setOnClickListener(this);
		popWebView_title.setOnClickListener(this);

		mRewardVideo = new MediationRewardActivity(MainActivity.this, MainActivity.this);
		mInterAd  = new MediationInterstitialFullActivity(MainActivity.this, MainActivity.this);

		// SDK login and createWebView run only in onInitSuccess, so when init fails the game page
		// is never loaded.
		MZImp.getInstance().init(this, new IInitListener() {
			@Override
			public void onInitSuccess() {
				// 初始化成功
                showShort("初始化成功！");
				MZImp.getInstance().login(MainActivity.this);

				try {
					createWebView();
				} catch (IOException e) {
					e.printStackTrace();
				}


			}

			@Override
			public void onInitFailed(String err) {
				// 初始化失败

                showShort("初始化失败！" + err);
			}
		});
        MZImp.getInstance().onCreate(this, savedInstanceState);


        initEven();

        //获取渠道号
        MZImp.getInstance().getPid();
        //获取子渠道号
        MZImp.getInstance().getGid();
		//获取oaid
		MZImp.getInstance().getOAID();

    }


	@Override
    public void onDestroy() {
        super.onDestroy();
        ((WebView) findViewById(R.id.webView)).destroy();
        MZImp.getInstance().onDestroy(this);
    }

    @Override
    public void onNewIntent(final Intent intent) {
	    super.onNewIntent(intent);
        MZImp.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        MZImp.getInstance().onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        MZImp.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MZImp.getInstance().onRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MZImp.getInstance().onResume(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        MZImp.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        MZImp.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MZImp.getInstance().onStop(this);
    }

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplies the immersive full-screen flags on every focus gain, for example when a dialog
		// or toast-like window closes.
		if (hasFocus) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}

	public void restartApp(){
		RestartAPPTool.restartAPP(getInstance());
	}


	/**
	 * 弹出一个短时长的吐司
	 * @param str 提示内容
	 */
	public void showShort(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}



	/**
	 * Uses the reward ad helper created in onCreate.
	 */
	public void showRewardVideoAd() {

		mRewardVideo.showAd();

	}

	public void showMxCustomerAd() {
		mInterAd.showAd();
	}

	/**
	 * Builds an SDK RoleInfo from the reported map and picks the SDK call: isNewRole 1.0 calls
	 * createNewRole; otherwise the first report after launch or logout calls enterGame and every
	 * later one calls roleLevelUp. Numeric fields arrive as Double, so roleLevel 35.0 is sent as
	 * "35".
	 */
	public void reportUserInfo(Object varObject) {
			getInstance().roleInfoObj = varObject;

			Map<String, Object> map1 = GlobalUtils.getObjValue(varObject);

			String roleId = (String) map1.get("roleId");       // 角色ID
			String roleName = (String) map1.get("roleName");//角色名称
			String realmId = (String) map1.get("realmId");  // 服务器编号
			String realmName = (String) map1.get("realmName");//服务器名称
			String combatValue = (String) map1.get("combatValue");//角色战力
			Double roleLevel = (Double) map1.get("roleLevel");//角色等级
			Double gold = (Double) map1.get("gold"); //拥有金币数量
			String vip = (String) map1.get("vip");  // VIP等级
			Double isNewRole = (Double) map1.get("isNewRole"); // 是否是新角色
			Double roleCreateTime = (Double) map1.get("roleCreateTime");//角色创建时间
			Double balance = (Double) map1.get("balance"); //用户余额

			RoleInfo mzRoleInfo1 = new RoleInfo();
			mzRoleInfo1.setServer_id(realmId);           // 设置服务器id
			mzRoleInfo1.setServer_name(realmName);     // 服务器名字
			mzRoleInfo1.setRole_id(roleId);                //角色id
			mzRoleInfo1.setRole_name(roleName);        //角色昵称
			mzRoleInfo1.setRole_level(Integer.toString(roleLevel.intValue()));                  //角色等级
			mzRoleInfo1.setRole_createtime(String.valueOf(roleCreateTime.intValue()));          //角色创建时间
			// Seconds since the epoch, from the millisecond clock divided by 1000.
			mzRoleInfo1.setRole_leveltime(String.valueOf(System.currentTimeMillis() / 1000));        //角色等级信息更新时间
			mzRoleInfo1.setRole_gender("未知");
			mzRoleInfo1.setRole_vip(vip);
			mzRoleInfo1.setRole_balance(String.valueOf(balance.intValue()));
			mzRoleInfo1.setRole_fightvalue(combatValue);
			mzRoleInfo1.setRole_profession("未知");
			mzRoleInfo1.setRole_partyname("未知");

			// Kept so that reallyPay can attach the role to later orders.
			getInstance().mzRoleInfo = mzRoleInfo1;

			if(isNewRole.intValue() == 1) {

				MZImp.getInstance().createNewRole(this, mzRoleInfo1);

			} else {

                if(getInstance().isFirstEnterReport) {
                    getInstance().isFirstEnterReport = false;
                    MZImp.getInstance().enterGame(this, mzRoleInfo1);

                } else {
                    MZImp.getInstance().roleLevelUp(this, mzRoleInfo1);
                }

            }

	}

	/**
	 * Builds an SDK order from the map, dividing the amount by 100 with integer division: 600.0
	 * gives 6 and 650.0 also gives 6. The latest reported role is passed along with it, or null if
	 * none has been reported.
	 */
	public void reallyPay(Object paramObject) {
		Map<String, Object> map1 = GlobalUtils.getObjValue(paramObject);

		String good_name = (String) map1.get("good_name");
		Double amount = (Double) map1.get("amount");
		String good_id = (String) map1.get("good_id");
		String orderNo = (String) map1.get("order_no");

		OrderInfo mzOrderInfo1 = new OrderInfo();
		mzOrderInfo1.setCpOrderId(orderNo);
		mzOrderInfo1.setPrice(amount.intValue()/100);
		mzOrderInfo1.setGoodsName(good_name);
		mzOrderInfo1.setGoodsDesc(good_name);
		MZImp.getInstance().pay(this, mzOrderInfo1, getInstance().mzRoleInfo);
	}
	/**
	 * Passes the "点我返回" caption, which puts the pop-up into the mode where links are handed to
	 * other apps and the pop-up closes.
	 */
	public void jumpToOtherWebUrl(String url) {
		showFcWebView(url, "点我返回");
	}

}
