/*
 * Drives the main screen of a single market: it shows the market's trade modules and logs the user
 * in to a chosen module's trade server. getData picks the current market from AppSession and
 * queues a relation query. It then shows the cached trade module list for that market, or queues a
 * request for it, or closes the screen if the market is unknown. Choosing a module calls gomarket.
 * getServerData then gets the module's server list on a worker thread, from cache or over HTTP,
 * and requestMarketInfo posts LogonMarketRun to the UI thread to open the logon dialog. Submitting
 * the dialog runs the two-step network logon on another thread, stores the result in AppSession
 * and starts the module's activity on the UI thread. spUtils and cbRemeberUserID are set when the
 * dialog is built, so the dialog must be shown before the network logon that reads them.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.LogonTradeModelInfo;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork.VO.request.GetEncryptStrRequestVO;
import gnnt.MEBS.FrameWork.VO.request.MarketLogonInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.QueryTradeAndQuoRelRequestVO;
import gnnt.MEBS.FrameWork.VO.request.TradeModelInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.TradeServerInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.trade.LogonReqVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.VO.response.GetEncryptStrResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketLogonInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO.TradeModelInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO.TradeServerInfo;
import gnnt.MEBS.FrameWork.VO.response.trade.LogonRepVO;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.adapter.TradeServerAdapter;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork.utils.LoginPreferences;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lint's HandlerLeak warning is suppressed because handler is a non-static anonymous Handler that
 * holds a reference to the activity.
 */
@SuppressLint("HandlerLeak")
public class OneMarketMainActivity extends SingleMainActivity {

	/**
	 * 增加市场的URL地址处理成功
	 */
	protected static final int ADDUSERURL = 2;
	/**
	 * 添加市场的URL地址处理失败
	 */
	protected static final int ADDUSERURLFAIL = 3;

	/**
	 * Created in onCreate and reused; each logon attempt replaces its content view with a freshly
	 * inflated layout.
	 */
	private Dialog logonDialog;
	/**
	 * Assigned when the logon dialog is built; the logon worker thread later reads and saves the
	 * random key through it, and the UI thread saves the trader ID and server name.
	 */
	LoginPreferences spUtils;
	/**
	 * Read after a successful logon to decide whether the trader ID is saved for next time or
	 * cleared.
	 */
	private CheckBox cbRemeberUserID;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * messages sent from the worker threads here show their Toasts on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Rebuilds a trade model info request from the session's pins code, session ID and
			// market ID, and queues it on MainService instead of sending it directly.
			case ADDUSERURL:// 成功
				TradeModelInfoRequestVO tradeModelInfoRequestVO = new TradeModelInfoRequestVO();
				tradeModelInfoRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo()
						.getPinsCode());
				tradeModelInfoRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo()
						.getSessionID());
				tradeModelInfoRequestVO.setMarketID(AppSession.getInstance()
						.getMarketID());
				RequestTask requestTask = new RequestTask(
						OneMarketMainActivity.this, tradeModelInfoRequestVO);
				MainService.addTask(requestTask);
				break;
			case ADDUSERURLFAIL:// 失败
				Toast.makeText(OneMarketMainActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			// Used by getServerData and requestMarketInfo to show a failure message; msg.obj must
			// be non-null or toString throws.
			case 1:// 弹出消息提示
				Toast.makeText(OneMarketMainActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built up front so that logonMarket only has to set its content; logonMarket still
		// recreates it if it is null.
		logonDialog = new Dialog(getActivity(), R.style.Dialog);
	}

	@Override
	public void getData() {
		// The loop has no break, so if several entries share the current market ID, the last one's
		// add URL wins.
		List<MarketInfo> marketInfos = AppSession.getInstance().getMarketInfoList(this);
		MarketInfo marketInfo;
		//循环匹配所登录的市场信息，用来获取市场的addUserUrl
		for (int i = 0; i < marketInfos.size(); i++) {
			marketInfo = marketInfos.get(i);
			if (AppSession.getInstance().getMarketID() == marketInfo
					.getMarketID()) {
				this.addUserURL = marketInfo.getAddURL();
			}
		}
		
		
		/**
		 * 查询市场 与 通道 与 交易模块的关系
		 */
		QueryTradeAndQuoRelRequestVO tradeAndQuoRelRequestVO = new QueryTradeAndQuoRelRequestVO();
		// Queued asynchronously; getData does not wait for the reply before using the cached trade
		// model map below.
		tradeAndQuoRelRequestVO
				.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		tradeAndQuoRelRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo()
				.getSessionID());
		tradeAndQuoRelRequestVO.setMarketID(String.valueOf(AppSession.getInstance()
				.getMarketID()));
		RequestTask task = new RequestTask(this, tradeAndQuoRelRequestVO);
		MainService.addTask(task);

		Map<String, ArrayList<TradeModelInfo>> hashMap = AppSession.getInstance()
				.getTradeModelInfoMap();
		if (hashMap != null && hashMap.size() > 0) {
			ArrayList<TradeModelInfo> modelInfoList;
			// The map is keyed by the market ID as a decimal string, e.g. market 12 gives "12"; a
			// logged-in market overrides the session's current market ID.
			if (isLogon && logonMarketInfo != null) {
				modelInfoList = AppSession.getInstance()
						.getTradeModelInfoMap()
						.get(logonMarketInfo.getMarketInfo().getMarketID()
								+ "");
			} else {
				modelInfoList = AppSession.getInstance()
						.getTradeModelInfoMap().get(AppSession.getInstance().getMarketID() + "");
			}
			// A cached non-empty module list is shown at once and the method returns, so no trade
			// model request goes out; an empty or missing list falls through to the network path.
			if (modelInfoList != null && modelInfoList.size() > 0) {
				initMainGridViewItems(modelInfoList);
				initGridView();
				return;
			}
		}
		// A second scan finds the full market entry; without a match there is nothing to request
		// modules for.
		List<MarketInfo> marketInfoList = AppSession.getInstance().getMarketInfoList(
				this);
		MarketInfo marketRes = null;
		for (int j = 0; j < marketInfoList.size(); j++) {
			marketInfo = marketInfoList.get(j);
			if (AppSession.getInstance().getMarketID() == marketInfo.getMarketID()) {
				marketRes = marketInfo;
			}

		}
		if (marketRes != null) {
			TradeModelInfoRequestVO tradeModelInfoRequestVo = new TradeModelInfoRequestVO();
			tradeModelInfoRequestVo.setPinsCode(AppSession.getInstance().getLogonUserInfo()
					.getPinsCode());
			tradeModelInfoRequestVo.setSessionID(AppSession.getInstance().getLogonUserInfo()
					.getSessionID());
			tradeModelInfoRequestVo.setMarketID(AppSession.getInstance()
					.getMarketID());
			RequestTask requestTask = new RequestTask(this,
					tradeModelInfoRequestVo);
			MainService.addTask(requestTask);
		} else {
			// The confirm button finishes the activity, because an unknown market leaves the
			// screen with nothing to show.
			DialogTool.createMessageDialog(this,
					getString(R.string.confirmDialogTitle),
					getString(R.string.marketJY),
					getString(R.string.confirmDialogPositiveBtnName),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							OneMarketMainActivity.this.finish();
						}
					}, -1).show();
		}

	}

	@Override
	protected void gomarket(int TradeModelID) {
		// Always uses the session's current market ID; only the module ID comes from the
		// selection.
		getServerData(AppSession.getInstance().getMarketID(), TradeModelID);
	}

	@Override
	public String getMainAction() {
		// Appends the market ID when it is positive, e.g. market 12 gives
		// "gnnt.MEBS.FrameWork.activitys.OneMainActivity12"; a market ID of 0 or below leaves the
		// base action unchanged. The result is passed to the trade module as the "mainAction"
		// extra.
		String mainAction = "gnnt.MEBS.FrameWork.activitys.OneMainActivity";
		if (AppSession.getInstance().getMarketID() > 0) {
			mainAction += AppSession.getInstance().getMarketID();
		}
		return mainAction;
	}

	/**
	 * 获取市场的数据
	 */
	private void getServerData(final int marketId, final int TradeModelID) {
		// Runs on a new thread because getResponseVO is a blocking HTTP call. On a cache hit it
		// skips the request, and it dismisses the progress dialog on every path.
		new Thread() {
			@Override
			public void run() {
				ArrayList<TradeServerInfo> tradeServerInfoList = null;
				Map<String, ArrayList<TradeServerInfo>> serHashMap = AppSession
						.getInstance().getTradeServerInfoMap();
				if (serHashMap != null && serHashMap.size() > 0) {
					// The key is the trade model ID and market ID joined by "_", e.g. model 3 and
					// market 12 give "3_12". It must match the key used by put below.
					tradeServerInfoList = AppSession
							.getInstance()
							.getTradeServerInfoMap()
							.get(TradeModelID
									+ "_" + marketId);
				}

				// Cache hit: the list goes straight to requestMarketInfo, and the method returns
				// before any request is built.
				if (tradeServerInfoList != null && tradeServerInfoList.size() > 0) {
					requestMarketInfo(TradeModelID, marketId,
							tradeServerInfoList);

					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}

					return;
				}

				TradeServerInfoRequestVO tradeServerInfoRequestVO = new TradeServerInfoRequestVO();
				tradeServerInfoRequestVO.setPinsCode(AppSession.getInstance()
						.getLogonUserInfo().getPinsCode());
				tradeServerInfoRequestVO.setSessionID(AppSession.getInstance()
						.getLogonUserInfo().getSessionID());
				tradeServerInfoRequestVO.setTradeModelID(TradeModelID);
				tradeServerInfoRequestVO.setMarketID(marketId);

				HTTPCommunicate client = AppSession.getInstance()
						.getHttpCommunicate();
				TradeServerInfoResponseVO tradeServerInfoResponseVO = (TradeServerInfoResponseVO) client
						.getResponseVO(tradeServerInfoRequestVO);
				GnntLog.d(tag, "retCode="+tradeServerInfoResponseVO.getResult().getRetCode());
				// A return code of 0 means success. The list is cached under the same key, so the
				// next choice of this module and market skips the request.
				if (tradeServerInfoResponseVO.getResult().getRetCode() == 0) {
					AppSession
							.getInstance()
							.getTradeServerInfoMap()
							.put(TradeModelID
									+ "_" + marketId,
									tradeServerInfoResponseVO.getResultList()
											.getTradeServerInfoList());

					requestMarketInfo(TradeModelID, marketId,
							tradeServerInfoResponseVO.getResultList()
									.getTradeServerInfoList());
				} else {
					// A failure reaches the UI through handler case 1, which toasts the server's
					// return message.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = tradeServerInfoResponseVO.getResult()
							.getRetMessage();
					handler.sendMessage(msg);
				}

				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Called on the getServerData worker thread. It matches the market against AppSession's
	 * current market ID and stops at the first hit. It copies that market's name, logo, URLs and
	 * ID into a BindMarketInfo for the logon dialog.
	 */
	private void requestMarketInfo(final int TradeModelID, int marketId,
			ArrayList<TradeServerInfo> tradeServerInfoList) {
		BindMarketInfo bindMarketInfo = null;
		List<MarketInfo> marketList = AppSession.getInstance().getMarketInfoList(this);
		MarketInfo market;
		for (int i=0;i<marketList.size();i++) {
			market = marketList.get(i);
			if (AppSession.getInstance().getMarketID() == market
					.getMarketID()) {
				bindMarketInfo = new BindMarketInfo();
				bindMarketInfo.setMarketName(market.getName());
				bindMarketInfo.setLogo(market.getLogo());
				bindMarketInfo.setAddUserUrl(market.getAddURL());
				bindMarketInfo.setMarketUrl(market.getMarketInfoURL());
				bindMarketInfo.setMarketID(market.getMarketID());
				break;
			}
		}
		if (bindMarketInfo != null) {
			// The dialog builds views, so it is posted to the UI thread rather than run on the
			// calling worker thread.
			LogonMarketRun logonMarketRun = new LogonMarketRun(TradeModelID, tradeServerInfoList,
					bindMarketInfo);

			if(bindMarketInfo!=null)
			runOnUiThread(logonMarketRun);
		} else {
			// No matching market: the user is told through handler case 1 with the same text
			// getData shows.
			Message msg = new Message();
			msg.what = 1;
			msg.obj = getString(R.string.marketJY);
			handler.sendMessage(msg);
		}
	}

	//登录的标记变量，防止同时重复打开多个登录对话框
	private boolean logonFlag = true;
	
	/**
	 * @param TradeModelID
	 *            交易模块ID
	 * @param tradeServerInfoList
	 *            服务列表
	 * @param marketInfo
	 *            市场信息
	 */
	private void logonMarket(final int TradeModelID,
			final ArrayList<TradeServerInfo> tradeServerInfoList,
			final BindMarketInfo marketInfo) {
		// Builds and shows the logon dialog for one trade module. logonFlag is cleared while the
		// dialog is built and set again once it is shown.
		if(logonFlag){
			logonFlag = false;
		View dialogView = getActivity().getLayoutInflater().inflate(
				R.layout.logon_market_dialog, null);
		spUtils = new LoginPreferences(getApplicationContext());
		final EditText etTraderID = (EditText) dialogView
				.findViewById(R.id.etTraderID);
		final EditText etTraderPassword = (EditText) dialogView
				.findViewById(R.id.etTraderPassword);
		final Spinner selServer = (Spinner) dialogView
				.findViewById(R.id.sel_server);
		cbRemeberUserID = (CheckBox) dialogView
				.findViewById(R.id.cbRemeberUserID);
		cbRemeberUserID.setVisibility(View.VISIBLE);
		// Prefills the trader ID saved by a previous successful logon that had the remember box
		// checked.
		if (!TextUtils.isEmpty(spUtils.getTraderID())) {
			etTraderID.setText(spUtils.getTraderID());
		}
		etTraderID.setEnabled(true);
		TradeServerAdapter adapter = new TradeServerAdapter(getActivity(),
				tradeServerInfoList);
		selServer.setAdapter(adapter);
		// Preselects the server whose name was saved for this module after the last successful
		// logon. If no name is saved or none matches, the spinner keeps its default selection.
		String tradeServerName = spUtils.getTradeServerName(TradeModelID);
		if (!TextUtils.isEmpty(tradeServerName)) {
			for (int i = 0; i < tradeServerInfoList.size(); i++) {
				if (tradeServerName
						.equals(tradeServerInfoList.get(i).getTradeName())) {
					selServer.setSelection(i, false);
					break;
				}
			}
		}
		Button btnLogonMarket = (Button) dialogView
				.findViewById(R.id.btnLogonMarket);
		Button btnCancelLogonMarket = (Button) dialogView
				.findViewById(R.id.btnCancelLogonMarket);
		if (logonDialog == null) {
			logonDialog = new Dialog(getActivity(), R.style.Dialog);
		}
		logonDialog.setContentView(dialogView);

		btnLogonMarket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A trader ID or password that is empty or only whitespace shows the field's hint
				// as an error and focuses that field. No request is sent.
				String traderID = etTraderID.getText().toString();
				if (traderID == null || traderID.trim().equals("")) {
					etTraderID.setError(etTraderID.getHint());
					etTraderID.requestFocus();
					return;
				}
				String password = etTraderPassword.getText().toString();
				if (password == null || password.trim().equals("")) {
					etTraderPassword.setError(etTraderPassword.getHint());
					etTraderPassword.requestFocus();
					return;
				}
				TradeServerInfo tradeServerInfo = (TradeServerInfo) selServer
						.getSelectedItem();
				if (tradeServerInfo == null) {
					selServer.requestFocus();
					return;
				}
				// The progress dialog is created once and reused. It is dismissed by the logon
				// worker thread when the attempt ends.
				if (progressDialog == null) {
					progressDialog = ProgressDialog
							.show(OneMarketMainActivity.this, null,
									getString(R.string.communicate_info));
				} else {
					progressDialog.show();
				}
				progressDialog.setCancelable(true);
				// The trader ID is stored on marketInfo so that the success path can pass it to
				// the module as the "traderID" extra.
				marketInfo.setTraderID(traderID);
				logonMarket(marketInfo, TradeModelID, traderID, password,
						tradeServerInfo);
			}
		});

		btnCancelLogonMarket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Cancel only hides the dialog; its content is rebuilt on the next logon attempt.
				logonDialog.dismiss();

			}
		});
		logonDialog.show();
		logonFlag = true;
		}

	}

	/**
	 * 登陆市场
	 */
	private void logonMarket(final BindMarketInfo marketInfo,
			final int TradeModelID, final String traderID,
			final String password, final TradeServerInfo tradeServerInfo) {
		// Logs in in two steps on a worker thread. First it asks the platform server, through
		// AppSession's HTTPCommunicate, for an encrypted string for this trader and password. Then
		// it logs in to the selected trade server through a new HTTPCommunicate bound to that
		// server's URL.
		new Thread() {
			@Override
			public void run() {
				GetEncryptStrRequestVO encryptVO = new GetEncryptStrRequestVO();
				encryptVO.setMarketID(AppSession.getInstance()
						.getMarketID());
				encryptVO.setPassword(password);
				encryptVO.setPinsCode(AppSession.getInstance()
						.getLogonUserInfo().getPinsCode());
				encryptVO.setSessionID(AppSession.getInstance()
						.getLogonUserInfo().getSessionID());
				encryptVO.setTraderID(traderID);
				HTTPCommunicate client = AppSession.getInstance()
						.getHttpCommunicate();
				final GetEncryptStrResponseVO encryptResponseVO = (GetEncryptStrResponseVO) client
						.getResponseVO(encryptVO);
				if (encryptResponseVO.getResult().getRetCode() == 0) {
					final HTTPCommunicate httpCommunicate = new HTTPCommunicate(
							tradeServerInfo.getTradeUrl());
					LogonReqVO logonReqVO = new LogonReqVO();
					logonReqVO.setUserID(traderID);
					logonReqVO.setPassword(password);
					// The encrypted string from the first step is sent as ICd, and the random key
					// saved for this market and trader goes with it.
					logonReqVO.setICd(encryptResponseVO.getResult()
							.getEnCryptin());
					logonReqVO.setRandomKey(spUtils.getRandomKey(
							marketInfo.getMarketID(), traderID));
					final LogonRepVO logonRepVO = (LogonRepVO) httpCommunicate
							.getResponseVO(logonReqVO);
					// Here a positive return code means success, and the code itself becomes the
					// session ID. For example, 73 gives session ID 73, while 0 or a negative code
					// shows the server's message.
					if (logonRepVO.getResult().getRetCode() > 0) {
						final LogonMarketInfo logonMarketInfo = new LogonMarketInfo();
						logonMarketInfo.setSessionID(logonRepVO.getResult()
								.getRetCode());
						logonMarketInfo.setMarketInfo(marketInfo);
						// The random key is overwritten only when the reply carries a non-blank
						// one, so an empty reply keeps the previously saved key.
						if (logonRepVO.getResult().getRandomKey() != null
								&& !TextUtils.isEmpty(logonRepVO.getResult()
										.getRandomKey().trim())) {
							spUtils.saveRandomKey(marketInfo.getMarketID(), traderID,
									logonRepVO.getResult().getRandomKey());
						}
						LogonTradeModelInfo logonTradeModelInfo = new LogonTradeModelInfo();
						logonTradeModelInfo
								.setHttpCommunicate(httpCommunicate);
						logonTradeModelInfo.setTradeServerInfo(tradeServerInfo);

						// The module's action and name come from the session table entry for
						// TradeModelID.
						final TradeModelVO tradeModelVO = AppSession.getInstance()
								.getTradeModelVOTable().get(TradeModelID);
						logonTradeModelInfo.setTradeModelVO(tradeModelVO
								.getTradeModelInfo());
						logonTradeModelInfo.setModuleID(logonRepVO.getResult()
								.getModuleID());
						logonMarketInfo
								.setLogonTradeModelInfo(logonTradeModelInfo);
						logonMarketInfo.getLogonTradeModelTable().put(
								TradeModelID, logonTradeModelInfo);

						// Stored in the session before the UI runnable starts the module activity.
						AppSession.getInstance().setLogonMarketInfo(logonMarketInfo);

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								try {
									// Saving an empty trader ID clears the prefilled value for the
									// next dialog.
									if (cbRemeberUserID.isChecked()) {
										spUtils.saveTraderID(traderID);
									} else if (!cbRemeberUserID.isChecked()) {
										spUtils.saveTraderID("");
									}
									Intent intent = new Intent();
									intent.setAction(tradeModelVO
											.getTradeModelInfo().getAction());
									intent.putExtra("traderID", logonMarketInfo
											.getMarketInfo().getTraderID());
									intent.putExtra("sessionID",
											logonMarketInfo.getSessionID());
									intent.putExtra("moduleID", logonMarketInfo
											.getLogonTradeModelInfo().getModuleID());
									intent.putExtra("commodityID",
											AppSession.getInstance().getCommodityID());
									intent.putExtra("communicateUrl",
											tradeServerInfo.getTradeUrl());
									intent.putExtra("marketID",
											AppSession.getInstance().getMarketID());
									intent.putExtra("mainAction",
											getMainAction());
									AppSession.getInstance().setCurrentTradeModelID(
											String.valueOf(TradeModelID));
									// Saving the server name per module is what lets the next
									// dialog preselect this server.
									spUtils.saveTradeServerName(TradeModelID,
											tradeServerInfo.getTradeName());
									// The module is started first, then marketLogonInfo runs its
									// own request thread and refresh updates this screen.
									startActivity(intent);
									marketLogonInfo(traderID);
									refresh();
								} catch (Exception e) {
									Toast toast = Toast
											.makeText(
													OneMarketMainActivity.this,
													String.format(
															getString(R.string.start_TradeModel_fail),
															tradeModelVO
																	.getTradeModelInfo()
																	.getName()),
													Toast.LENGTH_LONG);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
								// The logon dialog closes after both a successful launch and a
								// failed one.
								if (logonDialog != null
										&& logonDialog.isShowing()) {
									logonDialog.dismiss();
								}
							}
						});
					} else {
						// A failed trade-server logon leaves the logon dialog open so the user can
						// retry.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast toast = Toast.makeText(
										OneMarketMainActivity.this,
										logonRepVO.getResult().getRetMessage(),
										Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						});
					}

				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast toast = Toast.makeText(
									getActivity(),
									encryptResponseVO.getResult().getRetMessage(),
									Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					});
				}
				// Reached after every outcome of both steps, so the progress dialog shown by the
				// click handler is always dismissed.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}.start();

	}

	/**
	 * 登录市场成功，获取相关信息
	 */
	private void marketLogonInfo(final String traderID) {
		// Reports the successful market logon to the platform server. The request is built once
		// and reused for each attempt.
		final MarketLogonInfoRequestVO marketLogonInfoRequestVO = new MarketLogonInfoRequestVO();
		marketLogonInfoRequestVO.setMarketID(AppSession.getInstance()
				.getMarketID());
		marketLogonInfoRequestVO.setPinsCode(AppSession.getInstance()
				.getLogonUserInfo().getPinsCode());
		marketLogonInfoRequestVO.setSessionID(AppSession.getInstance()
				.getLogonUserInfo().getSessionID());
		marketLogonInfoRequestVO.setTraderID(traderID);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 最多尝试三次
				for (int i = 0; i < 3; i++) {
					// Up to three attempts are made, stopping at the first non-null response with
					// return code 0. Otherwise the response is ignored.
					MarketLogonInfoResponseVO marketLogonInfoResponseVO = (MarketLogonInfoResponseVO) AppSession
							.getInstance().getHttpCommunicate()
							.getResponseVO(marketLogonInfoRequestVO);
					if (marketLogonInfoResponseVO != null
							&& marketLogonInfoResponseVO.getResult()
									.getRetCode() == 0) {
						break;
					}
				}
			}
		}).start();

	}

	/**
	 * Carries the module ID, server list and market info from the worker thread to the UI thread,
	 * where run builds the logon dialog.
	 */
	public class LogonMarketRun implements Runnable {

		private int TradeModelID;
		private ArrayList<TradeServerInfo> tradeServerInfoList;
		private BindMarketInfo marketInfo;

		public LogonMarketRun(int TradeModelID,
				ArrayList<TradeServerInfo> tradeServerInfoList,
				BindMarketInfo marketInfo){
			this.TradeModelID = TradeModelID;
			this.tradeServerInfoList = tradeServerInfoList;
			this.marketInfo = marketInfo;
		}

		@Override
		public void run() {
			logonMarket(TradeModelID, tradeServerInfoList, marketInfo);
		}

	}
}
