/*
 * Runs the app's startup sequence as a chain of asynchronous steps, each started by the reply to
 * the one before. A background GET reads a remote start configuration, and the main-thread handler
 * then either opens SystemUpdateActivity or calls initData. initData starts the services and
 * registers onReceiveRepVOListener; that listener then walks through the requests in order: server
 * addresses, device info, version check, pins check, market list and, for the multi-market build,
 * the welcome ad. The intent field is built during the pins step and is started at the end by the
 * market branch, the ad buttons or threadSleep.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.UmengRegistrar;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.CommunicateConfig;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.LogonUserInfo;
import gnnt.MEBS.FrameWork.VO.SystemInfoVO;
import gnnt.MEBS.FrameWork.VO.WelcomeADVO;
import gnnt.MEBS.FrameWork.VO.request.CheckPinsRequestVO;
import gnnt.MEBS.FrameWork.VO.request.CheckVersionRequestVO;
import gnnt.MEBS.FrameWork.VO.request.GetServerRequestVO;
import gnnt.MEBS.FrameWork.VO.request.MarketRequestVO;
import gnnt.MEBS.FrameWork.VO.request.StartDeviceInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.response.CheckPinsResponseVO;
import gnnt.MEBS.FrameWork.VO.response.CheckVersionResponseVO;
import gnnt.MEBS.FrameWork.VO.response.GetServiceResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.VO.response.StartDeviceInfoResponseVO;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork.update.UpdateTask;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.FrameWork.utils.DeviceUtils;
import gnnt.MEBS.FrameWork.utils.LoginPreferences;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.ELogLevel;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;
import gnnt.MEBS.gnntUtil.tools.Path;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;
import gnnt.MEBS.news_prodamation.VO.request.ADStatRequestVO;
import gnnt.MEBS.news_prodamation.VO.request.GetADRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.task.ADStatTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 启动Activity
 * 
 *
 */
public class LoadActivity extends BaseActivity {
	/**
	 * Copied from local preferences in checkPinsCode; later sent with the market request and
	 * stored in LogonUserInfo.
	 */
	private String pinsCode = null;// 用户pincode
	/**
	 * Set in initData, which always runs before any version reply, so it is ready when a download
	 * starts.
	 */
	private String downLoadPath;// 升级包下载保存路径
	private ProgressDialog updateProgressDialog = null;// 下载进度条
	private ImageView ivLoad;
	private Button btnSkipping;
	/**
	 * Set by the skip button, an ad click or onDestroy, so the delayed start in threadSleep does
	 * not launch the next screen a second time.
	 */
	private boolean isSkipping = false;
	/**
	 * The what codes of the messages that handler receives from the config thread and from the ad
	 * code.
	 */
	private static final int SUCCESS = 2;
	private static final int FAIL = 3;
	protected static final int ADFAIL = 4;
	/**
	 * Holds the next screen, built in the successful pins branch; every path after that point
	 * starts this same instance and then calls finish.
	 */
	private Intent intent = null;
	/**
	 * Display time of the chosen ad, in seconds, because threadSleep multiplies it by 1000; it
	 * stays 0 unless an ad image was found in the cache.
	 */
	private long showTime;
	private LoginPreferences spUtils;
	/**
	 * Taken from the launching intent and passed on to the next screen unchanged; it stays null
	 * when the extra is absent.
	 */
	private String detail = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sets the log level before super.onCreate, so any logging done by the base class already
		// uses it.
		GnntLog.setLogLevel(ELogLevel.ERROR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load);
		detail = getIntent().getStringExtra("detailUrl");
		ImageView imgBackground = (ImageView) findViewById(R.id.img_background);
		ivLoad = (ImageView) findViewById(R.id.loadImageView);
		btnSkipping = (Button) findViewById(R.id.btnSkipping);
		// A positive market ID marks the single-market build; the same test chooses
		// OneMarketMainActivity and the service action suffixes later.
		if (AppSession.getInstance().getMarketID() > 0) {
			imgBackground.setImageResource(R.drawable.np_welcome);
		}

		// Nothing is requested without a connected network or a device ID, because startDeviceInfo
		// and checkPinsCode both send DeviceUtils.getDeviceID; either failure ends in a dialog
		// whose button closes the activity.
		if (!isConnectingToInternet()) {
			GnntLog.d(tag, "没有连接网络");
			DialogTool.createMessageDialog(this, getString(R.string.confirmDialogTitle), getString(R.string.noLan), getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, -1).show();
		} else if (DeviceUtils.getDeviceID(this) == null) {
			GnntLog.d(tag, "没有设备号");
			DialogTool.createMessageDialog(this, getString(R.string.confirmDialogTitle), getString(R.string.noDeviceID), getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, -1).show();
		} else {
			// Every later step is reached only through the handler messages that requestYunURL
			// sends.
			requestYunURL();
		}
	}

	private void initData() {
		// Download folder for upgrade packages, which UpdateCallback reads back to find the
		// installer file.
		downLoadPath = Path.getExternalStorageDirectory() + "/apks/";
		// 绑定启动MainService服务
		Intent serviceIntent = new Intent();
		String mainServiceAction = "gnnt.MEBS.FrameWork.services.MainService";
		// The action gets the market ID as a suffix, so for market 7 the action is the MainService
		// action followed by 7.
		if (AppSession.getInstance().getMarketID() > 0) {
			mainServiceAction += AppSession.getInstance().getMarketID();
		}
		serviceIntent.setAction(mainServiceAction);
		serviceIntent.setPackage(getPackageName());
		// The service is started as well as bound, so it keeps running after conn unbinds on its
		// first connection.
		startService(serviceIntent);
		bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);

		Intent frameWorkserviceIntent = new Intent();
		String framewrokAction = "gnnt.MEBS.FrameWork.services.FrameWorkService";
		if (AppSession.getInstance().getMarketID() > 0) {
			framewrokAction += AppSession.getInstance().getMarketID();
		}
		frameWorkserviceIntent.setAction(framewrokAction);
		frameWorkserviceIntent.setPackage(getPackageName());
		startService(frameWorkserviceIntent);
		// spUtils is created here and not in onCreate, so the market and ad code may only run
		// after initData.
		spUtils = new LoginPreferences(this);
		// Registering the listener here means the replies of all later requests reach
		// onReceiveRepVOListener.
		setOnReceiveRepVOListener(onReceiveRepVOListener);
	}

	/**
	 * Only the first connection matters: it starts the request chain and unbinds right away, since
	 * the bind only waits for the service that MainService.addTask queues work on.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			GnntLog.d(tag, "onServiceConnected");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			GnntLog.d(tag, "onServiceConnected");
			// The server-address request is the first one sent through MainService, so it waits
			// until the service is connected.
			getServiceUrl();// 服务开启成功，获取服务器地址，开始进行查版本操作
			LoadActivity.this.unbindService(this);
		}
	};

	/**
	 * Created on the main thread, so the config thread can send messages that run initData or
	 * start activities on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case SUCCESS:
				initData();
				break;
			// msg.obj holds the URL read from the start configuration; the upgrade screen receives
			// it as the URL extra and this screen closes.
			case FAIL:
				Intent intent = new Intent(LoadActivity.this, SystemUpdateActivity.class);
				intent.putExtra("URL", msg.obj.toString());
				startActivity(intent);
				finish();
				break;
			// At this point showTime is still 0, because only the ad display code sets it, so
			// threadSleep starts the next screen at once.
			case ADFAIL:
				threadSleep();
				break;

			}
		}
	};

	/**
	 * 定义获取数据监听函数，接收数据后回调
	 */
	private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
		// Dispatches each reply by its runtime type; the steps run in the order server address,
		// device info, version check, pins check, market list, welcome ad, and each success branch
		// sends the next request.
		@Override
		public void onReceiveRepVO(RepVO vo) {
			/**
			 * 以下为请求的所有监听函数
			 * 1--查版本
			 * 2--pinscode请求
			 * 3--启动请求
			 * 4--取服务器地址请求
			 * 5--获取行情请求
			 * 6--欢迎页广告请求
			 */
			if (vo instanceof CheckPinsResponseVO) {
				// The intent is created here even on failure, because the failure path reuses it
				// to open LoginActivity.
				intent = new Intent();
				CheckPinsResponseVO checkPinsResponseVO = (CheckPinsResponseVO) vo;
				GnntLog.d(tag, "retCode=" + checkPinsResponseVO.getResult().getRetCode());
				// A non-negative retCode counts as success and is kept as the session ID, so
				// retCode 4821 becomes sessionID 4821.
				if (checkPinsResponseVO.getResult().getRetCode() >= 0) {
					if (AppSession.getInstance().getMarketID() > 0) {
						intent.setClass(LoadActivity.this, OneMarketMainActivity.class);
					} else {
						intent.setClass(LoadActivity.this, MainActivity.class);
					}
					LogonUserInfo info = new LogonUserInfo();
					info.setPinsCode(pinsCode);
					info.setUserID(checkPinsResponseVO.getResult().getUserID());
					info.setName(checkPinsResponseVO.getResult().getName());
					info.setPhone(checkPinsResponseVO.getResult().getPhone());
					info.setMail(checkPinsResponseVO.getResult().getMail());
					info.setSessionID(checkPinsResponseVO.getResult().getRetCode());
					AppSession.getInstance().setLogonUserInfo(info);
					intent.putExtra("detailUrl", detail);
					// The next screen is not started yet; it waits until the market list has been
					// stored.
					getMarket();
				} else {
					Toast.makeText(LoadActivity.this, getString(R.string.activeError) + checkPinsResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG).show();
					intent.setClass(LoadActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
			} else if (vo instanceof CheckVersionResponseVO) {
				CheckVersionResponseVO checkVersionResponseVO = (CheckVersionResponseVO) vo;
				GnntLog.d(tag, "retCode=" + checkVersionResponseVO.getResult().getRetCode());
				// An update is offered only when retCode is 0 and the server's frame version is
				// above the installed versionCode stored by checkUpdate, so server 12 against
				// installed 11 shows the dialog, while 11 goes straight to the pins check.
				if (checkVersionResponseVO.getResult().getRetCode() == 0) {
					if (checkVersionResponseVO.getResult().getFrameVersionNO() > AppSession.getInstance().getSystemInfo().getVersionCode()) {
						update(checkVersionResponseVO);
					} else {
						checkPinsCode();
					}
				} else {
					String message = checkVersionResponseVO.getResult().getRetMessage();
					// Network and parse failures show the generic network-failure text in place of
					// the server's message.
					if (checkVersionResponseVO.getResult().getRetCode() == HTTPCommunicate.NETWORK_ERROR || checkVersionResponseVO.getResult().getRetCode() == HTTPCommunicate.PARSE_ERROR) {
						message = getString(R.string.networkFail);
					}
					DialogTool.createMessageDialog(LoadActivity.this, getString(R.string.confirmDialogTitle), message, getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}, -1).show();
				}
			} else if (vo instanceof GetServiceResponseVO) {
				GetServiceResponseVO getServerResponseVO = (GetServiceResponseVO) vo;
				if (getServerResponseVO.getResult().getRetCode() == 0) {
					// These addresses go into AppSession before the next request, because the
					// upgrade download URL and the ad image URLs are built from them later.
					AppSession.getInstance().setFileServer(getServerResponseVO.getResult().getFileServer());
					AppSession.getInstance().setNPInformationUrl(getServerResponseVO.getResult().getNPInformationUrl());
					AppSession.getInstance().setNPFrontMachineUrl(getServerResponseVO.getResult().getNPFrontMachineUrl());
					AppSession.getInstance().setHSUrl(getServerResponseVO.getResult().getHSUrl());
					startDeviceInfo();
				} else {
					DialogTool.createMessageDialog(LoadActivity.this, getString(R.string.confirmDialogTitle), getServerResponseVO.getResult().getRetMessage(), getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}, -1).show();
				}
			} else if (vo instanceof StartDeviceInfoResponseVO) {
				StartDeviceInfoResponseVO infoResponseVO = (StartDeviceInfoResponseVO) vo;
				if (infoResponseVO != null && infoResponseVO.getResult().getRetCode() == 0) {
					// The version check is sent only after the device info request has succeeded.
					checkUpdate();
				} else {
					DialogTool.createMessageDialog(LoadActivity.this, getString(R.string.confirmDialogTitle), infoResponseVO.getResult().getRetMessage(), getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}, -1).show();
				}
			} else if (vo instanceof MarketResponseVO) {
				MarketResponseVO marketResponse = (MarketResponseVO) vo;
				if (marketResponse.getResult().getRetCode() == 0) {
					// The returned upTime is saved for the next start, where getMarket sends it
					// back with the request.
					spUtils.setUpTime(marketResponse.getResult().getUpTime());
					// An empty record list means nothing has changed since upTime, so the cached
					// JSON from preferences is loaded into AppSession as it is.
					if (marketResponse.getResultList() != null && marketResponse.getResultList().getRecords() != null && marketResponse.getResultList().getRecords().size() > 0) {
						dealMarketInfo(marketResponse.getResultList().getRecords());
					} else {
						String marketJson = spUtils.getMarketJson();
						AppSession.getInstance().setMarketJson(marketJson);
					}
					// The welcome ad is fetched only for a negative market ID; for 0 or a positive
					// ID the saved intent is started at once.
					if(AppSession.getInstance().getMarketID() < 0){
						getWelcomeAD();
					}else {
						startActivity(intent);
						finish();
					}
				} else {
					DialogTool.createMessageDialog(LoadActivity.this, getString(R.string.confirmDialogTitle), marketResponse.getResult().getRetMessage(), getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}, -1).show();
				}

			}else if(vo instanceof GetADResponseVO) {
				GetADResponseVO adResponse = (GetADResponseVO) vo;
				String result = null;
				// A missing result, a non-zero retCode and an empty ADJson all end in ADFAIL,
				// which continues the start without an ad.
				if(adResponse != null && adResponse.getResult() != null &&adResponse.getResult().getRetCode() == 0 ) {
					result = adResponse.getResult().getADJson();
				}
				if(!TextUtils.isEmpty(result)) {
					parseJsonWelcome(adResponse.getResult().getADJson());
				} else {
					handler.sendEmptyMessage(ADFAIL);
				}
			}
		}
	};
	public void getMarket() {
		long uptime;
		uptime = spUtils.getUpTime();
		// An upTime of 0 clears the cached market JSON, so dealMarketInfo takes its full-list path
		// and rebuilds the cache from the reply alone.
		if (uptime == 0) {
			spUtils.clearMarketJson();
		}
		MarketRequestVO requestVO = new MarketRequestVO();
		requestVO.setMarketID(AppSession.getInstance().getMarketID());// 市场
		requestVO.setPinsCode(pinsCode);
		// The session ID comes from the LogonUserInfo stored in the pins branch, so this must run
		// after a successful pins check.
		requestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());// 登陆成功后得到
		requestVO.setUptime(uptime);
		RequestTask task = new RequestTask(LoadActivity.this, requestVO);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	/**
	 * Merges the returned markets into the cached list, drops markets with state 2 and, for the
	 * multi-market build, hidden ones, then stores the JSON in both AppSession and preferences.
	 */
	public void dealMarketInfo(List<MarketInfo> marketInfos) {
		int marketID = AppSession.getInstance().getMarketID();
		String marketJson = spUtils.getMarketJson();
		Gson gson = new Gson();
		// With no cache, the reply list itself is filtered and stored without sorting; it is
		// edited in place, so the caller's list shrinks as well.
		if (TextUtils.isEmpty(marketJson)) {
			List<MarketInfo> marketList = marketInfos;
			// Walking from the end keeps the indexes of unvisited items valid when one is removed.
			for (int i = marketList.size() - 1; i >= 0; i--) {
				if (marketList.get(i).getState() == 2) {
					marketList.remove(i);
				} else {
					if (!marketList.get(i).getIsShow() && marketID < 0) {
						marketList.remove(i);
					}
				}
			}
			String marketInfo = gson.toJson(marketList);
			AppSession.getInstance().setMarketJson(marketInfo);
			spUtils.setMarketJson(marketInfo);
			return;
		}
		List<MarketInfo> marketInfosJson = gson.fromJson(marketJson, new TypeToken<List<MarketInfo>>() {
		}.getType());
		// A returned market replaces the cached entry with the same ID at that index, and a new
		// one is appended; cached [1, 2] plus returned [2', 3] gives [1, 2', 3].
		for (int i = 0; i < marketInfos.size(); i++) {
			boolean isExsitMarket = false;
			for (int j = 0; j < marketInfosJson.size(); j++) {
				if (marketInfosJson.get(j).getMarketID() == marketInfos.get(i).getMarketID()) {
					isExsitMarket = true;
					// Removing and then inserting at j keeps the market at its old position in the
					// list.
					marketInfosJson.remove(j);
					marketInfosJson.add(j, marketInfos.get(i));
					break;
				}

			}
			if (isExsitMarket == false) {
				marketInfosJson.add(marketInfos.get(i));
			}

		}
		List<MarketInfo> marketList = marketInfosJson;
		// The same filter as the no-cache path, applied after the merge, so a cached market whose
		// new state is 2 drops out.
		for (int i = marketList.size() - 1; i >= 0; i--) {
			if (marketList.get(i).getState() == 2) {
				marketList.remove(i);
			} else {
				if (!marketList.get(i).getIsShow() && marketID < 0) {
					marketList.remove(i);
				}
			}
		}
		// Relies on MarketInfo being Comparable; only this merge path sorts the list.
		Collections.sort(marketList);
		GnntLog.e(tag, marketList.toString());
		String marketJsonNew = gson.toJson(marketList);
		AppSession.getInstance().setMarketJson(marketJsonNew);
		spUtils.setMarketJson(marketJsonNew);
	}
	/**
	 * 从云端读取启动配置，决定继续启动还是跳转系统升级页
	 */
	private void requestYunURL() {
		// The HTTP GET runs on its own thread, so it does not block the main thread; the outcome
		// comes back through handler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				URL realUrl = null;
				HttpURLConnection conn = null;
				String yunUrl = CommunicateConfig.START_CONFIG_URL;
				String result = null;
				InputStream inputStream = null;
				ByteArrayOutputStream byteArrayOutputStream = null;
				try {
					realUrl = new URL(yunUrl);
					conn = (HttpURLConnection) realUrl.openConnection();
					conn.setRequestProperty("Content-Type", "text/json");
					conn.setRequestMethod("GET");
					// Only the connect time is limited to 5 seconds; reading has no timeout set
					// here.
					conn.setConnectTimeout(5 * 1000);
					conn.setDoOutput(false);
					conn.setDoInput(true);

					// Only a 200 response fills result; any other code is turned into an exception
					// and logged like every other failure, leaving result null.
					if (conn.getResponseCode() == 200) {
						byte[] bytes = new byte[1024];
						inputStream = new BufferedInputStream(conn.getInputStream());
						byteArrayOutputStream = new ByteArrayOutputStream();
						int byteLength;
						while ((byteLength = inputStream.read(bytes)) != -1) {
							byteArrayOutputStream.write(bytes, 0, byteLength);
						}
						// The body is decoded as GBK before JSON parsing.
						result = new String(byteArrayOutputStream.toByteArray(), "GBK");
					} else {
						String exceptionString = "通讯错误返回码不正确，错误码：" + conn.getResponseCode();
						throw new Exception(exceptionString);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (conn != null) {
							conn.disconnect();
						}
						if (byteArrayOutputStream != null) {
							byteArrayOutputStream.close();
						}
						if (inputStream != null) {
							inputStream.close();
						}
					} catch (IOException e) {
						// 关闭失败时忽略
					}
				}
				// 未取到配置时按正常流程继续启动
				if (result == null) {
					// A missing configuration does not stop the start; it continues as if the
					// status were 0.
					handler.sendEmptyMessage(SUCCESS);
				} else {
					parseJsonString(result);
				}
			}

		}).start();
	}
	/**
	 *
	 * @param result
	 * @function json解析方法
	 */
	private void parseJsonString(String result) {
		// Called on the config thread; it only reads the JSON and sends a message, so no UI work
		// happens here.
		try {
			JSONObject jsonObject = new JSONObject(result);
			String nuclearURL = jsonObject.getString("nuclearURL");
			String status = jsonObject.getString("status");
			// The communication URL is replaced before URL is read, so it stays changed even when
			// a missing URL key sends the catch to SUCCESS.
			CommunicateConfig.COMMUNICATE_URL = nuclearURL;
			String url = jsonObject.getString("URL");
			// Status "0" continues the normal start; any other value sends FAIL carrying the URL
			// to open the upgrade screen.
			if ("0".equals(status)) {
				handler.sendEmptyMessage(SUCCESS);
			} else {
				Message msg = new Message();
				msg.what = FAIL;
				msg.obj = url;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Malformed JSON or a missing key also continues the normal start.
			handler.sendEmptyMessage(SUCCESS);
		}
	}

	/**
	 * 查版本请求
	 */
	private void checkUpdate() {
		// The installed version is stored in AppSession before the request, because the
		// CheckVersionResponseVO branch compares against it.
		SystemInfoVO systemInfoVO = new SystemInfoVO();
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			systemInfoVO.setVersionCode(packageInfo.versionCode);
			systemInfoVO.setVersionName(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			GnntLog.w(tag, "获取版本号发生异常，异常信息：" + e.getMessage());
		}
		AppSession.getInstance().setSystemInfo(systemInfoVO);
		CheckVersionRequestVO checkVersionRequestVO = new CheckVersionRequestVO();
		checkVersionRequestVO.setMarketID(AppSession.getInstance().getMarketID());
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			checkVersionRequestVO.setFrameverSionNO(pi.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The reply is handled in the CheckVersionResponseVO branch of onReceiveRepVOListener.
		RequestTask task = new RequestTask(LoadActivity.this, checkVersionRequestVO);
		task.setDialogType(2);
		MainService.addTask(task);
	}
	/**
	 * Uses the pins code and session stored by the pins branch, so it is only called after a
	 * successful pins check.
	 */
	private void getWelcomeAD() {
		GetADRequestVO getADRequestVO = new GetADRequestVO();
		getADRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		getADRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		getADRequestVO.setType(1);
		ADStatTask task = new ADStatTask(this, getADRequestVO);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	/**
	 * Picks the ad to show by the saved rotating index, falls forward to the next cached image
	 * when that one is missing, shows it with skip and click handlers, and leaves the timing to
	 * threadSleep.
	 */
	public void parseJsonWelcome(final String result) {
		Gson gson = new Gson();
		final List<WelcomeADVO> advos = gson.fromJson(result, new TypeToken<List<WelcomeADVO>>() {
		}.getType());
		// A null or empty list continues the start without an ad.
		if (advos == null || advos.size() == 0) {
			handler.sendEmptyMessage(ADFAIL);
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					int index = spUtils.getADIndex();
					if (advos == null || advos.size() == 0) {
						return;
					}
					final String infoUrl = AppSession.getInstance().getNPInformationUrl();
					// Every ad image is fetched in the background so it is cached on a later
					// start; this start shows only an image that is already cached.
					new Thread(new Runnable() {
						public void run() {
							for (WelcomeADVO advo : advos) {
								NetWorkFile.getDrawable(LoadActivity.this, (infoUrl + advo.getImgurl()));
							}
						}
					}).start();

					// A saved index past the end wraps to 0; with 3 ads, a saved index of 3 shows
					// ad 0.
					if (index >= advos.size()) {
						index = 0;
					}
					final WelcomeADVO welcomeADVO = advos.get(index);
					if (!NetWorkFile.isImageExist(LoadActivity.this, (infoUrl + welcomeADVO.getImgurl()))) {
						// 当前广告图片未缓存时，依次查找下一张已缓存的广告
						int count = advos.size();
						int lookFor = index;
						// Searches forward with wraparound; with 4 ads and index 2 not cached, it
						// checks 3, 0, 1 and then stops when lookFor returns to 2.
						for (int i = 0; i < count; i++) {
							lookFor++;
							if (lookFor >= count) {
								lookFor = 0;
							}
							final WelcomeADVO w = advos.get(lookFor);
							if (NetWorkFile.isImageExist(LoadActivity.this, (infoUrl + w.getImgurl()))) {
								showTime = w.getTime();
								final Drawable drawable = NetWorkFile.getLocalImage(LoadActivity.this, (infoUrl + w.getImgurl()));
								if (drawable != null) {
									ivLoad.setImageDrawable(drawable);
									ivLoad.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											ClickCountMsg(w.getId()+"");
											if (!TextUtils.isEmpty(w.getAjurl())) {
												Intent adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(w.getAjurl()));
												startActivity(adIntent);
												isSkipping = true;
												startActivity(intent);
												finish();
											}
										}
									});
									btnSkipping.setVisibility(View.VISIBLE);
									btnSkipping.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											isSkipping = true;
											startActivity(intent);
											finish();// 防止返回键跳过后再次进入广告页

										}
									});
									// The next start begins after the ad shown now; the saved
									// value may equal the list size, and the wrap check above
									// resets it.
									spUtils.setADIndex(lookFor + 1);
								}
								break;
							}
							if (lookFor == index) {
								break;
							}
						}
						// Reached whether or not a cached image was found; if none was, showTime
						// is still 0 and the start goes on at once.
						threadSleep();
						return;
					}

					showTime = welcomeADVO.getTime();
					final Drawable drawable = NetWorkFile.getLocalImage(LoadActivity.this, (infoUrl + welcomeADVO.getImgurl()));
					if (drawable != null) {
						ivLoad.setImageDrawable(drawable);
						ivLoad.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								ClickCountMsg(welcomeADVO.getId()+"");
								if (!TextUtils.isEmpty(welcomeADVO.getAjurl())) {
									Intent adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(welcomeADVO.getAjurl()));
									startActivity(adIntent);
									isSkipping = true;
									startActivity(intent);
									finish();
								}
							}
						});
						btnSkipping.setVisibility(View.VISIBLE);
						btnSkipping.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								isSkipping = true;
								startActivity(intent);
								finish();// 防止返回键跳过后再次进入广告页
							}
						});
						// Advances the rotation only when the image was actually shown.
						spUtils.setADIndex(index + 1);
					}
					// An image that can't be shown still lets the start go on after the ad's time.
					threadSleep();
				}
			});
		}
	}
	/**
	 * Starts the saved intent immediately when showTime is 0, otherwise after showTime seconds, so
	 * 3 gives a 3000 ms delay.
	 */
	private void threadSleep() {
		if (showTime == 0) {
			startActivity(intent);
			finish();
		} else {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					// A skip, an ad click or onDestroy during the delay sets isSkipping, so the
					// next screen is not started a second time.
					if (!isSkipping) {
						startActivity(intent);
						finish();// 防止返回键跳过后再次进入广告页
					}

				}
			}, showTime * 1000);
		}
	}
	/**
	 * 推送开启
	 */
	private void startDeviceInfo() {
		// The push registration ID is sent as the device token together with the device ID,
		// market, model, brand, operator name and network type.
		String device_token = UmengRegistrar.getRegistrationId(this);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		StartDeviceInfoRequestVO infoRequestVO = new StartDeviceInfoRequestVO();
		infoRequestVO.setDeviceID(DeviceUtils.getDeviceID(this));
		infoRequestVO.setMarketID(AppSession.getInstance().getMarketID());
		infoRequestVO.setModel(Build.MODEL);
		infoRequestVO.setNetProvider(tm.getNetworkOperatorName());
		infoRequestVO.setToken(device_token);
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Reads the active network type; onCreate has already checked that some network is
		// connected.
		infoRequestVO.setNetworkType(networkInfo.getTypeName());
		infoRequestVO.setBrand(Build.BRAND);
		RequestTask task = new RequestTask(LoadActivity.this, infoRequestVO, true);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	/**
	 * 判断本地是否有激活码，有则做激活操作，无则跳转到登录界面
	 */

	private void checkPinsCode() {
		// Reads through a new preferences object because spUtils belongs to the same preferences
		// class; the local pinsCode shadows the field until it is copied over.
		LoginPreferences sharedPreferenceUtils = new LoginPreferences(LoadActivity.this);
		String pinsCode = sharedPreferenceUtils.getPinsCode();
		// 判断如果存在激活码，则缓存，否则跳转激活界面
		if (pinsCode != null && pinsCode.length() > 0) {
			// Only a non-empty stored code is checked with the server; otherwise the user is sent
			// to LoginActivity.
			this.pinsCode = pinsCode;
			CheckPinsRequestVO checkPinsRequestVO = new CheckPinsRequestVO();
			checkPinsRequestVO.setPinsCode(pinsCode);
			checkPinsRequestVO.setDeviceID(DeviceUtils.getDeviceID(this));
			RequestTask task = new RequestTask(LoadActivity.this, checkPinsRequestVO);
			task.setDialogType(2);
			MainService.addTask(task);
		} else {
			Intent intent = new Intent();
			intent.setClass(LoadActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 获取服务器地址
	 */
	private void getServiceUrl() {
		// Needs no parameters; the returned addresses are stored by the GetServiceResponseVO
		// branch.
		GetServerRequestVO getServerRequestVO = new GetServerRequestVO();
		RequestTask task = new RequestTask(LoadActivity.this, getServerRequestVO);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	/**
	 * 升级提示框
	 * 
	 * @param checkVersionResponseVO
	 */
	private void update(final CheckVersionResponseVO checkVersionResponseVO) {
		// For a forced update the first listener exits every activity through ActivityStack, so
		// the start cannot continue without upgrading; the second listener downloads.
		if (checkVersionResponseVO.getResult().getForcedUpdate()) {
			DialogTool.createConfirmDialog(LoadActivity.this, getString(R.string.confirmDialogTitle), String.format(getString(R.string.updateForce), checkVersionResponseVO.getResult().getVersionName(), getString(R.string.update_btnnext)), getString(R.string.update_btnnext), getString(R.string.update_btnupdate), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					ActivityStack.getInstance().exit(false);
				}
			}, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendUpdateTask(checkVersionResponseVO);
				}
			}, -1).show();
		} else {
			// For an optional update the first listener continues the start with the pins check,
			// and the second downloads.
			DialogTool.createConfirmDialog(LoadActivity.this, getString(R.string.confirmDialogTitle), String.format(getString(R.string.updateInfo), checkVersionResponseVO.getResult().getVersionName()), getString(R.string.update_btnnext), getString(R.string.update_btnupdate), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					checkPinsCode();
				}
			}, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendUpdateTask(checkVersionResponseVO);
				}
			}, -1).show();
		}
	}

	/**
	 * 升级包下载
	 * 
	 * @param checkVersionResponseVO
	 */
	private void sendUpdateTask(CheckVersionResponseVO checkVersionResponseVO) {
		// The package goes into downLoadPath, and UpdateCallback receives the same response so it
		// can rebuild the file name.
		UpdateTask task = new UpdateTask(downLoadPath, new UpdateCallback(checkVersionResponseVO));
		// The download URL joins the file server from the server-address reply with the converted
		// update path.
		task.execute(AppSession.getInstance().getFileServer() + StrConvertTool.strToPath(checkVersionResponseVO.getResult().getFrameUpdatePath()));
	}

	/**
	 * Drives the progress dialog and, after the download, either opens the installer or offers
	 * retry, exit or continue depending on whether the update is forced.
	 */
	private class UpdateCallback implements UpdateTask.UpdateListener {
		private CheckVersionResponseVO checkVersionResponseVO;

		public UpdateCallback(CheckVersionResponseVO checkVersionResponseVO) {
			this.checkVersionResponseVO = checkVersionResponseVO;
		}

		@Override
		public void onProgressUpdate(int progress) {
			// The progress is applied only while the dialog created in onPreExecute is showing.
			if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
				updateProgressDialog.setProgress(progress);
			}
		}

		@Override
		public void onPreExecute() {
			// 创建ProgressDialog对象
			updateProgressDialog = new ProgressDialog(LoadActivity.this);
			// 设置提示信息
			updateProgressDialog.setMessage(getText(R.string.dialog_downloading_msg));
			// 进度明确，且不能按退回按键取消
			updateProgressDialog.setIndeterminate(false);
			// Cannot be cancelled, so the user cannot back out of the download half-way.
			updateProgressDialog.setCancelable(false);
			// 设置进度条风格为水平
			updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// 设置ProgressDialog 进度条进度
			updateProgressDialog.setMax(100);
			updateProgressDialog.setProgress(0);
			updateProgressDialog.show();
		}

		@Override
		public void onPostExecute(Boolean isSuccess) {
			// 关闭下载进度条
			if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
				updateProgressDialog.dismiss();
			}
			// On success the installer is opened on the saved file and this screen closes; the
			// start chain stops here.
			if (isSuccess) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				String updateUrl = AppSession.getInstance().getFileServer() + StrConvertTool.strToPath(checkVersionResponseVO.getResult().getFrameUpdatePath());
				// The file name is the last path segment of the download URL, so a/b/x.apk gives
				// x.apk inside downLoadPath.
				String apkname = updateUrl.substring(updateUrl.lastIndexOf("/") + 1);
				intent.setDataAndType(Uri.fromFile(new File(downLoadPath, apkname)), "application/vnd.android.package-archive");

				startActivity(intent);
				finish();
			} else {
				// A failed forced update offers only exit or retry.
				if (checkVersionResponseVO.getResult().getForcedUpdate()) {
					DialogTool.createConfirmDialog(LoadActivity.this, getString(R.string.dialog_error_title), getString(R.string.dialog_downfailed_msg), getString(R.string.exit), getString(R.string.dialog_downfailed_btndown), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityStack.getInstance().exit(false);
						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendUpdateTask(checkVersionResponseVO);
						}
					}, -1).show();
				} else {
					// A failed optional update can be skipped, and then the start goes on with the
					// pins check.
					DialogTool.createConfirmDialog(LoadActivity.this, getString(R.string.dialog_error_title), getString(R.string.dialog_downfailed_msg), getString(R.string.dialog_downfailed_btnnext), getString(R.string.dialog_downfailed_btndown), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							checkPinsCode();
						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendUpdateTask(checkVersionResponseVO);
						}
					}, -1).show();
				}

			}
		}

	}

	/**
	 * 判断是否有网络
	 */
	private boolean isConnectingToInternet() {
		// Returns true as soon as any network reports CONNECTED, and false when the service or the
		// list is missing.
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	@Override
	protected void onDestroy() {
		// Marks skipping so that a delayed start from threadSleep does nothing once the activity
		// is destroyed.
		isSkipping = true;
		super.onDestroy();
	}

	/**
	 * 广告点击统计请求
	 */
	public void ClickCountMsg(String welImageID) {
		// Sends a click count for the ad with the given ID, using the pins code and session stored
		// during the pins check.
		ADStatRequestVO request = new ADStatRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		request.setAdID(welImageID);
		// The callback ignores the reply and returns no activity, since the click count's result
		// is not used.
		ADStatTask task = new ADStatTask(new PostUICallback() {
			@Override
			public void postRepVOToUI(RepVO vo) {
			}
			@Override
			public Activity getActivity() {
				return null;
			}
		}, request);
		task.setDialogType(2);
		MainService.addTask(task);
	}
}
