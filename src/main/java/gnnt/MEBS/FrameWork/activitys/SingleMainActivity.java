/*
 * Shows the main grid screen: one cell per trade module of the current market, followed by fixed
 * menu entries taken from resources. getData takes the module list from a per-market cache in
 * AppSession, or requests it through MainService and gets the reply in onReceiveRepVOListener.
 * initMainGridViewItems then runs on a worker thread and initGridView runs on the UI thread.
 * Tapping a module checks its install and version state and may offer a download through
 * UpdateTask; otherwise goNext opens the quotation module, the market picker, or a trade server
 * logon whose results are cached in AppSession. init must run before getData, because getData
 * reads the isLogon and logonMarketInfo values that init sets.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.CommunicateConfig;
import gnnt.MEBS.FrameWork.DestroyManager;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.LogonTradeModelInfo;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork.VO.request.GetFrameServerNameRequestVO;
import gnnt.MEBS.FrameWork.VO.request.QuotationServerInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.TradeModelInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.TradeServerInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.trade.CheckUserReqVO;
import gnnt.MEBS.FrameWork.VO.response.GetFrameServerNameResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.VO.response.QueryTradeAndQuoRelResponseVO;
import gnnt.MEBS.FrameWork.VO.response.QuotationServerInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.QuotationServerInfoResponseVO.QuotationServerInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO.TradeModelInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO.TradeServerInfo;
import gnnt.MEBS.FrameWork.VO.response.trade.CheckUserRepVO;
import gnnt.MEBS.FrameWork.adapter.MainActivityAdapter;
import gnnt.MEBS.FrameWork.adapter.MainActivityAdapter.MainGridViewItem;
import gnnt.MEBS.FrameWork.adapter.TradeServerAdapter;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork.ui.ProgressWheel;
import gnnt.MEBS.FrameWork.update.UpdateTask;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.FrameWork.utils.CustomSettingUtil;
import gnnt.MEBS.FrameWork.utils.LoginPreferences;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;
import gnnt.MEBS.gnntUtil.tools.Path;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;
import gnnt.MEBS.news_prodamation.activity.NewsWelcomeActivity;
import gnnt.MEBS.news_prodamation.activity.ProdamationWelcomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Server replies reach this class through the listener registered with setOnReceiveRepVOListener
 * in onCreate, and many flows share the one progressDialog field.
 */
public class SingleMainActivity extends BaseActivity{
	
	/**
	 * Shared spinner for the grid build, quotation launch and trade logon flows; created in
	 * onCreate, but each flow recreates it with ProgressDialog.show if it is null.
	 */
	protected ProgressDialog progressDialog;
	private LoginPreferences spUtils;
	/**
	 * Time in milliseconds of the last grid tap that was accepted; taps closer than 2000 ms to it
	 * are ignored.
	 */
	private long lastClick;
	
	private GridView gvMain;
	
	/**
	 * Filled with module cells by initMainGridViewItems, then extended with menu cells by
	 * initGridView; packageAddOrDel finds cells here by system type.
	 */
	private ArrayList<MainGridViewItem> mainGridViewItems;
	/**
	 * Folder that UpdateTask saves APKs into and that onPostExecute reads the downloaded file
	 * from; set in init.
	 */
	private String downLoadPath;
	private TextView txtTitle;
	/**
	 * Kept as a field so the picker list's click handler can dismiss it after a server is chosen.
	 */
	private Dialog selServerDialog;
	/**
	 * Taken from the launching intent; when it is not empty, initGridView opens WelcomeADActivity
	 * with it each time the grid is built.
	 */
	private String detailUrl = "";
	/**
	 * True when AppSession held a market login at the last init; it decides which menu entries
	 * appear and whether goNext goes to MarketActivity or to trade logon.
	 */
	public boolean isLogon;
	
	public LogonMarketInfo logonMarketInfo;
	
	/**
	 * Passed to AddUserActivity. While it is empty and the market ID is positive, initGridView
	 * hides the add-user entry.
	 */
	public String addUserURL = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// While ActivityStack reports the app is exiting, restart from LoadActivity and build
		// nothing here.
		if(ActivityStack.getInstance().isExit()){
			Intent intent = new Intent(this,LoadActivity.class);
			startActivity(intent);
			finish();
		}else{
			detailUrl = getIntent().getStringExtra("detailUrl");
			setContentView(R.layout.main);
			spUtils = new LoginPreferences(this);
			init();
			// Registered before getData, which may queue a TradeModelInfoRequestVO whose reply is
			// handled by this listener.
			setOnReceiveRepVOListener(onReceiveRepVOListener);
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.communicate_info));
			getData();
		}
	}
	
	/**
	 * Asks the framework server for its name, using the session user's pins code and session ID;
	 * the listener shows the reply as a short toast. Tapping the title triggers it.
	 */
	private void getServerName(){
		GetFrameServerNameRequestVO frameServerNameRequestVO = new GetFrameServerNameRequestVO();
		frameServerNameRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		frameServerNameRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		RequestTask baseRequestTask = new RequestTask(SingleMainActivity.this, frameServerNameRequestVO);
		baseRequestTask.setDialogType(2);
		MainService.addTask(baseRequestTask);
	}
	
	@SuppressWarnings("unused")
	private void init(){
		txtTitle = (TextView)findViewById(R.id.title);
		txtTitle.setText(getString(R.string.title));
		txtTitle.setClickable(true);
		txtTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getServerName();
			}
		});
		downLoadPath= Path.getExternalStorageDirectory()+"apks/";
		// isLogon and logonMarketInfo are always set together, so isLogon being true implies
		// logonMarketInfo is not null.
		if(AppSession.getInstance().getLogonMarketInfo()!=null){
			isLogon = true;
			logonMarketInfo = AppSession.getInstance().getLogonMarketInfo();
		}else{
			isLogon = false;
			logonMarketInfo = null;
		}
	}
	
	/**
	 * Called after logout finishes, so the grid is rebuilt with the new login state and module
	 * list.
	 */
	public void refresh(){
		init();
		getData();
	}
	
	@SuppressWarnings("unused")
	public void downline(String msg){
		AppSession.getInstance().setLogonMarketInfo(null);
		// msg must not be null; a message of only whitespace skips the dialog and reloads at once.
		if(msg.trim().length()>0){
			Dialog dialog = DialogTool.createMessageDialog(SingleMainActivity.this, getString(R.string.confirmDialogTitle), msg, getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					init();
					getData();
				}
			}, -1);
			dialog.show();
		}else{
			init();
			getData();
		}
	}
	
	/**
	 * Builds the grid from the module list cached under the market key, or requests that list from
	 * the server. The key is the logged-in market's ID when logged on, otherwise AppSession's
	 * market ID, as a string; for example, market 7 uses key "7". Building cells calls
	 * NetWorkFile.getDrawable and scans installed packages, so that work runs on a new thread and
	 * only initGridView is posted to the UI thread.
	 */
	public void getData(){
		final ArrayList<TradeModelInfo> tradeModelInfoList;
		Map<String, ArrayList<TradeModelInfo>>  tradeModelInfoMap = AppSession.getInstance().getTradeModelInfoMap();
		if(tradeModelInfoMap!=null&&tradeModelInfoMap.size()>0){
			if(isLogon&&logonMarketInfo!=null){
				tradeModelInfoList = AppSession.getInstance().getTradeModelInfoMap().get(String.valueOf(logonMarketInfo.getMarketInfo().getMarketID()));
			}else{
				tradeModelInfoList = AppSession.getInstance().getTradeModelInfoMap().get(String.valueOf(AppSession.getInstance().getMarketID()));
			}
			if(tradeModelInfoList!=null&&tradeModelInfoList.size()>0){
				new Thread(new Runnable(){
					@Override
					public void run() {
						initMainGridViewItems(tradeModelInfoList);
						if(SingleMainActivity.this != null){
							runOnUiThread(new Runnable() {
								public void run() {
									initGridView();
								}
							});
						}
					}
				}).start();
				// Cache hit: return here, so no request is sent.
				return;
			}
		}
		// A missing cache, a missing key or an empty list all lead here. The reply goes to
		// onReceiveRepVOListener, which stores it under the same key and builds the grid.
		TradeModelInfoRequestVO tradeModelInfoRequestVO = new TradeModelInfoRequestVO();
		tradeModelInfoRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		tradeModelInfoRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		// When not logged on, no market ID is set on the request.
		if(isLogon){
			tradeModelInfoRequestVO.setMarketID(logonMarketInfo.getMarketInfo().getMarketID());
		}
		RequestTask baseRequestTask = new RequestTask(SingleMainActivity.this,tradeModelInfoRequestVO);
		MainService.addTask(baseRequestTask);
	}
	
	/**
	 * Replaces mainGridViewItems with one cell per trade model and stores a TradeModelVO per model
	 * ID in AppSession's table, which click handling and packageAddOrDel later read. sysState is
	 * chosen in this order: 3 when the model has no update URL, 1 when the package is not found
	 * (version code is the negative -1000), 2 when the installed version code is below the
	 * server's versionNO, else 0. Example: installed 5 and server 6 give 2; installed 6 gives 0.
	 */
	public void initMainGridViewItems(List<TradeModelInfo> tradeModelList){
		mainGridViewItems = new ArrayList<MainGridViewItem>();
		for(TradeModelInfo tradeModelInfo:tradeModelList){
			MainGridViewItem item = new MainGridViewItem();
			// The icon address is the file server prefix joined directly with the model's icon
			// path.
			item.setIcon(NetWorkFile.getDrawable(this, AppSession.getInstance().getFileServer()+tradeModelInfo.getIcoURL()));
			item.setTitle(tradeModelInfo.getName());
			item.setSystemType(tradeModelInfo.getTradeModelID());
			TradeModelVO tradeModelVO = new TradeModelVO();
			
			tradeModelVO.setTradeModelInfo(tradeModelInfo);
			PackageInfo packageInfo = getPackageInfo(tradeModelInfo.getPkgName());
			if(packageInfo!=null){
				tradeModelVO.setVersionCode(packageInfo.versionCode);
				tradeModelVO.setVersionName(packageInfo.versionName);
			}else{
				tradeModelVO.setVersionCode(-1000);
			}
			AppSession.getInstance().getTradeModelVOTable().put(tradeModelInfo.getTradeModelID(), tradeModelVO);
			if(tradeModelVO.getTradeModelInfo().getUpdateUrl()==null||tradeModelVO.getTradeModelInfo().getUpdateUrl().length()==0){
				item.setSysState(3);
			}else if(tradeModelVO.getVersionCode()<0){
				item.setSysState(1);
			}else if(tradeModelVO.getVersionCode()<tradeModelInfo.getVersionNO()){
				item.setSysState(2);
			}else{
				item.setSysState(0);
			}
			mainGridViewItems.add(item);
		}
	}
	@SuppressWarnings("unused")
	public void initGridView(){
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		// Both resource arrays are read at the same index i, so names must have at least as many
		// entries as imgs.
		TypedArray imgs = getResources().obtainTypedArray(R.array.main_gv_img_array);
		String[] names = getResources().getStringArray(R.array.main_gv_name_array);
		for(int i=0;i<imgs.length();i++){
			// Logout and change password appear only when logged on. Add-user without a URL,
			// announcements, news and feedback are hidden when AppSession's market ID is positive.
			if(!isLogon&&names[i].equals(getString(R.string.logout)))
				continue;
			if(!isLogon&&names[i].equals(getString(R.string.changepwd)))
				continue;
			if(TextUtils.isEmpty(addUserURL)&&names[i].equals(getString(R.string.adduser))&&AppSession.getInstance().getMarketID()>0)
				continue;
			if(AppSession.getInstance().getMarketID()>0 && names[i].equals(getString(R.string.prodamation)))
				continue;
			if(AppSession.getInstance().getMarketID()>0 && names[i].equals(getString(R.string.news)))
				continue;
			if(AppSession.getInstance().getMarketID()>0 && names[i].equals(getString(R.string.feedback)))
				continue;
			// Menu cells get system type -1, which the click handler uses to tell them apart from
			// trade modules.
			MainGridViewItem mainGridViewItem = new MainGridViewItem();
			mainGridViewItem.setIcon(imgs.getDrawable(i));
			mainGridViewItem.setTitle(names[i]);
			mainGridViewItem.setSystemType(-1);
			mainGridViewItems.add(mainGridViewItem);
		}
		// The TypedArray is recycled only after every drawable has been taken from it.
		imgs.recycle();
		gvMain = (GridView)findViewById(R.id.gvMain);
		// initGridView appends to the list built by initMainGridViewItems instead of creating a
		// new one, so it must run after that method; otherwise the list is null or holds stale
		// cells.
		gvMain.setAdapter(new MainActivityAdapter(this, mainGridViewItems));
		if(!TextUtils.isEmpty(detailUrl)){
			Intent intent = new Intent(this, WelcomeADActivity.class);
			intent.putExtra("detailUrl", detailUrl);
			startActivity(intent);
		}
		gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
				// Example: taps at 0 ms and 1500 ms open one screen; a tap at 2500 ms is accepted
				// again.
				if(System.currentTimeMillis()-lastClick > 2000){
					lastClick = System.currentTimeMillis();
					MainGridViewItem item = (MainGridViewItem) parent.getItemAtPosition(position);
					if(item.getSystemType()==-1){
						// Menu cells are told apart by comparing their shown title with the string
						// resources, so titles and resources must match exactly.
						if(item.getTitle().equals(getString(R.string.adduser))){
							// With a positive market ID, the add-user page gets addUserURL;
							// otherwise a market chooser opens first.
							if(AppSession.getInstance().getMarketID()>0){
								Intent intent = new Intent(SingleMainActivity.this, AddUserActivity.class); 
								intent.putExtra("ADDURL", addUserURL);	
								startActivity(intent);	
							}else{
								Intent intent = new Intent(SingleMainActivity.this, AddUserMarketActivity.class);
								startActivity(intent);	
							}
						}else if(item.getTitle().equals(getString(R.string.traffic))){
							Intent intent = new Intent(SingleMainActivity.this, TrafficstatsActivity.class);
							startActivity(intent);	
						}else if(item.getTitle().equals(getString(R.string.update))){
							Intent intent = new Intent(SingleMainActivity.this, UpdateActivity.class);
							// The whole cell list is passed so UpdateActivity sees the modules'
							// states.
							intent.putParcelableArrayListExtra("mainGridViewItems", mainGridViewItems);	
							startActivity(intent);	
						}else if(item.getTitle().equals(getString(R.string.about))){
							Intent intent = new Intent(SingleMainActivity.this, AboutActivity.class);	
							startActivity(intent);
						}else if(item.getTitle().equals(getString(R.string.exit))){
							ActivityStack.getInstance().exit(true);
						}else if(item.getTitle().equals(getString(R.string.logout))){
							//登出
							logout();
						}else if(item.getTitle().equals(getString(R.string.changepwd))){
							Intent intent = new Intent(SingleMainActivity.this, ChangePasswordActivity.class);
							startActivity(intent);
						}else if(item.getTitle().equals(getString(R.string.feedback))){
							Intent intent = new Intent(SingleMainActivity.this, FeedBackActivity.class);
							startActivity(intent);
						}else if(item.getTitle().equals(getString(R.string.news))){
							goNews();
						}else if(item.getTitle().equals(getString(R.string.prodamation))){
							Intent intent = new Intent(SingleMainActivity.this, ProdamationWelcomeActivity.class);
							startActivity(intent);
						}
					}else{
						// Module cell: get the TradeModelVO stored by initMainGridViewItems under
						// the cell's system type, then act on sysState.
						final TradeModelVO tradeModelVO = AppSession.getInstance().getTradeModelVOTable().get(item.getSystemType());
						if(item.getSysState()==3){
							Intent intent = new Intent(SingleMainActivity.this, WaitActivity.class);
							intent.putExtra("tradeName", tradeModelVO.getTradeModelInfo().getName());
							startActivity(intent);
						}else if(item.getSysState()==1){
							// State 1, not installed: the first listener does nothing and the
							// second starts the download, using the tapped cell's view to show
							// progress.
							DialogTool.createConfirmDialog(SingleMainActivity.this, getString(R.string.confirmDialogTitle),
									String.format(getString(R.string.installInfo), item.getTitle()),
									getString(R.string.install_btnnext), getString(R.string.install),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									}, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											sendUpdataTask(tradeModelVO,view);
										}
									},-1).show();
						}else if(item.getSysState()==2){
							// Forced update: the only listener that acts starts the download; the
							// other just closes the dialog.
							if(tradeModelVO.getTradeModelInfo().getForcedUpdate()){
								DialogTool.createConfirmDialog(SingleMainActivity.this, getString(R.string.confirmDialogTitle),
										String.format(getString(R.string.updateForce_Model), tradeModelVO.getVersionName()),
										getString(R.string.update_btnnext), getString(R.string.update_btnupdate),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											}
										}, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												sendUpdataTask(tradeModelVO,view);
											}
										},-1).show();
							}else{
								// Optional update: logged-on users go straight on; others may
								// continue with the old version or update.
								if(isLogon){
									goNext(tradeModelVO.getTradeModelInfo().getTradeModelID());
								}else{
									DialogTool.createConfirmDialog(SingleMainActivity.this, getString(R.string.confirmDialogTitle),
											String.format(getString(R.string.updateInfo_Model), tradeModelVO.getVersionName()),
											getString(R.string.update_btnnext), getString(R.string.update),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													goNext(tradeModelVO.getTradeModelInfo().getTradeModelID());
												}
											}, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													sendUpdataTask(tradeModelVO,view);
												}
											},-1).show();
								}
							}
						}else{
							goNext(tradeModelVO.getTradeModelInfo().getTradeModelID());
						}
					}
				}
			}
		});
	}
	/**
	 * Receives the replies to requests this activity queues through MainService and sorts them by
	 * reply type.
	 */
	private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(final RepVO repVO) {
			// On success, stores the list under the same market key getData reads, then builds the
			// cells on a worker thread while the spinner shows; initGridView dismisses it.
			if(repVO instanceof TradeModelInfoResponseVO){
				final TradeModelInfoResponseVO tradeModelInfoResponseVO = (TradeModelInfoResponseVO)repVO;
				GnntLog.d(tag, "retCode="+tradeModelInfoResponseVO.getResult().getRetCode());
				if(tradeModelInfoResponseVO.getResult().getRetCode()==0){
					if(progressDialog==null){
						progressDialog = ProgressDialog.show(SingleMainActivity.this, null, getString(R.string.communicate_info));
					}else{
						progressDialog.show();
					}
					new Thread(){
						public void run() {
							if(isLogon&&logonMarketInfo!=null){
								AppSession.getInstance().getTradeModelInfoMap().put(String.valueOf(logonMarketInfo.getMarketInfo().getMarketID()),
										tradeModelInfoResponseVO.getResultList().getTradeModelInfoList());
							}else{
								AppSession.getInstance().getTradeModelInfoMap().put(String.valueOf(AppSession.getInstance().getMarketID()),
										tradeModelInfoResponseVO.getResultList().getTradeModelInfoList());
							}
							initMainGridViewItems(tradeModelInfoResponseVO.getResultList().getTradeModelInfoList());
							runOnUiThread(new Runnable() {
								public void run() {
									initGridView();
								}
							});
						}
					}.start();
				}else{
					Toast.makeText(SingleMainActivity.this, tradeModelInfoResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG).show();
				}
			}else if(repVO instanceof QuotationServerInfoResponseVO){
				QuotationServerInfoResponseVO quotationServerInfoResponseVO = (QuotationServerInfoResponseVO)repVO;
				GnntLog.d(tag, "retCode="+quotationServerInfoResponseVO.getResult().getRetCode());
				if(quotationServerInfoResponseVO.getResult().getRetCode()==0){
					// The reply to goQuotation; logonQuotation picks one server from the returned
					// list.
					logonQuotation(quotationServerInfoResponseVO.getResultList().getQuotationServerInfoList());
				}else{
					Toast.makeText(SingleMainActivity.this, quotationServerInfoResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG).show();
				}
			}else if (repVO instanceof QueryTradeAndQuoRelResponseVO) {
				QueryTradeAndQuoRelResponseVO tradeQuoRel = (QueryTradeAndQuoRelResponseVO) repVO;
				GnntLog.d(tag, "retCode=" + tradeQuoRel.getResult().getRetCode());
				// Joins every relation's quotation ID, each followed by ';', so IDs 3 and 5 give
				// "3;5;". This value is later passed to the quotation module as hqMarketID.
				if (tradeQuoRel.getResult().getRetCode() == 0 && tradeQuoRel.getResultList() != null && tradeQuoRel.getResultList().getRelationInfoList() != null && tradeQuoRel.getResultList().getRelationInfoList().size() > 0) {
					String hqMarketID = "";
					for (int i = 0; i < tradeQuoRel.getResultList().getRelationInfoList().size(); i++) {
						hqMarketID += tradeQuoRel.getResultList().getRelationInfoList().get(i).getQuotationID() + ";";
					}
					AppSession.getInstance().setHqMarketID(hqMarketID);
				}
			}else if (repVO instanceof GetFrameServerNameResponseVO) {
				GetFrameServerNameResponseVO getFrameServerNameResponseVO = (GetFrameServerNameResponseVO) repVO;
				// A null result or a non-zero code is ignored without any message.
				if (getFrameServerNameResponseVO.getResult() != null && getFrameServerNameResponseVO.getResult().getRetCode() == 0) {
				    Toast.makeText(SingleMainActivity.this, getFrameServerNameResponseVO.getResult().getServerName(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	/**
	 * Blocks another logout while one is running; it is set back to true only on the UI thread
	 * after refresh.
	 */
	private boolean logoutFlag = true;
	/**
	 * Runs the DestroyManager steps off the UI thread in this order: server logout, stop services,
	 * clear cache. After that it rebuilds the grid with the new state.
	 */
	public void logout(){
		if(logoutFlag){
			logoutFlag = false;
			new Thread(new Runnable() {
				@Override
				public void run() {
					DestroyManager destroyManager = new DestroyManager();
					destroyManager.logoutServer();
					destroyManager.stopServices(SingleMainActivity.this);
					destroyManager.clearCache();
					SingleMainActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							refresh();
							logoutFlag = true;
						}
					});
				}
			}).start();
		}
	}
	
	/**
	 * Returns the installed package whose name equals packName and whose sharedUserId equals the
	 * fixed string checked below. A package with the right name but another shared user ID is
	 * ignored. Null leads to sysState 1 and a version code of -1000.
	 */
	private PackageInfo getPackageInfo(String packName){
		PackageManager packageManager = getPackageManager();
		// GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled but whose data was
		// kept.
		List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (PackageInfo info : packageInfoList) {
			String packageName_t = info.packageName;
			String sharedUserId = info.sharedUserId;
			if("cn.com.gnnt".equals(sharedUserId)){
				if(packName.equals(packageName_t)){
					return info;
				}
			}
		}
		return null;
	}
	
	/**
	 * Ties one UpdateTask download to one grid cell. onPreExecute finds and shows the
	 * ProgressWheel inside the cell's view, onProgressUpdate turns it, and onPostExecute hides it
	 * and then either opens the installer or offers to retry.
	 */
	private class UpdateCallback implements UpdateTask.UpdateListener {
		private TradeModelVO tradeModelVO;
		private View view;
		private ProgressWheel progressWheel;

		public UpdateCallback(TradeModelVO tradeModelVO,View view) {
			this.tradeModelVO = tradeModelVO;
			this.view = view;
		}

		@Override
		public void onProgressUpdate(int progress) {
			// Percent is mapped to degrees: 25 gives round(0.25 * 360) = 90, and 100 gives a full
			// 360.
			progressWheel.setProgress(Math.round((progress/100f)*360f));
		}

		/**
		 * Must run before onProgressUpdate, because progressWheel is only set here.
		 */
		@Override
		public void onPreExecute() {
			RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
			progressWheel = (ProgressWheel) relativeLayout.findViewById(R.id.progressWheel);
			progressWheel.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPostExecute(Boolean result) {
			progressWheel.setVisibility(View.INVISIBLE);
			if(result){
				Intent intert = new Intent(Intent.ACTION_VIEW);
				// Builds the same URL that sendUpdataTask downloaded and uses the text after the
				// last '/' as the file name in downLoadPath; a URL ending in "/x.apk" gives
				// "x.apk".
				String updateUrl = AppSession.getInstance().getFileServer()+StrConvertTool.strToPath(tradeModelVO.getTradeModelInfo().getUpdateUrl());
				String apkName = updateUrl.substring(updateUrl.lastIndexOf("/")+1);
				// The package-archive MIME type makes the system open the APK installer for the
				// saved file.
				intert.setDataAndType(Uri.fromFile(new File(downLoadPath,apkName)),"application/vnd.android.package-archive");
				startActivity(intert);
			}else{
				DialogTool.createConfirmDialog(SingleMainActivity.this, SingleMainActivity.this.getString(R.string.dialog_error_title),
						SingleMainActivity.this.getString(R.string.dialog_downfailed_msg),
						SingleMainActivity.this.getString(R.string.dialog_downfailed_btnnext), SingleMainActivity.this.getString(R.string.dialog_downfailed_btndown),
						new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The skip button goes on into the module only when it is installed
							// (positive version code) and the update is not forced; otherwise the
							// dialog just closes.
							if(tradeModelVO.getVersionCode()>0&&!tradeModelVO.getTradeModelInfo().getForcedUpdate()){
								goNext(tradeModelVO.getTradeModelInfo().getTradeModelID());
							}
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendUpdataTask(tradeModelVO,view);
						}
					},-1).show();
			}
		}
	}

	/**
	 * The download URL is the file server joined with the model's update URL after
	 * StrConvertTool.strToPath; onPostExecute builds the same URL to find the saved file.
	 */
	private void sendUpdataTask(TradeModelVO tradeModelVO,View view){
		UpdateTask task = new UpdateTask(downLoadPath,new UpdateCallback(tradeModelVO,view));
		task.execute(AppSession.getInstance().getFileServer()+StrConvertTool.strToPath(tradeModelVO.getTradeModelInfo().getUpdateUrl()));
	}
	
	/**
	 * Model ID 100 always goes to the quotation module. Other models go to MarketActivity when not
	 * logged on, or to trade logon when logged on.
	 */
	public void goNext(int tradeModelID){
		if(tradeModelID==100){
			goQuotation();
		}else{
			if(!isLogon){
				//未登录行情状态检查
				gomarket(tradeModelID);
			}else{
				goTrade(tradeModelID);
			}
		}
	}
	/**
	 * 请求行情服务器信息
	 */
	public void goQuotation(){
		// The reply comes back to the listener as QuotationServerInfoResponseVO, which passes its
		// server list to logonQuotation.
		QuotationServerInfoRequestVO quotationServerInfoRequestVO = new QuotationServerInfoRequestVO();
		quotationServerInfoRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		quotationServerInfoRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		RequestTask task = new RequestTask(SingleMainActivity.this, quotationServerInfoRequestVO);
		task.setDialogType(1);
		MainService.addTask(task);
	}
	/**
	 * An empty list does nothing. With one server, a cancelable spinner is shown first. With
	 * several, one is picked at random using a time-based seed; three servers give index 0, 1 or
	 * 2, and no spinner is shown.
	 */
	protected void logonQuotation(ArrayList<QuotationServerInfo> quotationServerInfoList){
		if(quotationServerInfoList.size()!=0){
			if(quotationServerInfoList.size()==1){
				QuotationServerInfo quotationServerInfo = quotationServerInfoList.get(0);
				
				if(progressDialog==null){
					progressDialog = ProgressDialog.show(SingleMainActivity.this, null, getString(R.string.communicate_info));
				}else{
					progressDialog.show();
				}
				progressDialog.setCancelable(true);
				
				logonQuotation(quotationServerInfo);
			}else{//随机选择一个服务器
				Random r = new Random(System.currentTimeMillis());
				int serverInt = r.nextInt(quotationServerInfoList.size());
				QuotationServerInfo quotationServerInfo = quotationServerInfoList.get(serverInt);
				logonQuotation(quotationServerInfo);
			}
		}
	}
	
	/**
	 * Starts the quotation module using the intent action of the TradeModelVO stored under ID 100.
	 * It passes the server address and ports, the session credentials and, as JSON, only the
	 * markets whose HQI is not empty. If no market has one, it only shows a toast. Any exception
	 * while starting shows a centered failure toast, and the finally block dismisses the spinner
	 * either way.
	 */
	private void logonQuotation(final QuotationServerInfo quotationServerInfo){
		List<MarketInfo> allMarket = AppSession.getInstance().getMarketInfoList(this);
		List<MarketInfo> hqMarketList = new ArrayList<MarketInfo>();
		for(int i = 0; i < allMarket.size(); i++){
			MarketInfo marketInfo = allMarket.get(i);
			if(!TextUtils.isEmpty(marketInfo.getHQI())){
				hqMarketList.add(marketInfo);
			}
		}
		if (hqMarketList.isEmpty()) {
			Toast.makeText(this, getString(R.string.quotaion_empty), Toast.LENGTH_SHORT).show();
		} else {
			Gson gson=new Gson();  
			String marketInfoJson = gson.toJson(hqMarketList);
			try{
				TradeModelVO tradeModelVO = AppSession.getInstance().getTradeModelVOTable().get(100);
				Intent intent = new Intent();
				intent.setAction(tradeModelVO.getTradeModelInfo().getAction());
				intent.putExtra("quotationIP",quotationServerInfo.getIP());
				intent.putExtra("quotationSocketPort", quotationServerInfo.getSocketPort());
				intent.putExtra("quotationHttpPort", quotationServerInfo.getHttpPort());
				intent.putExtra("mainAction", getMainAction());
				intent.putExtra("marketID", AppSession.getInstance().getMarketID());
				intent.putExtra("hqMarketID", AppSession.getInstance().getHqMarketID());
				intent.putExtra("sessionID", AppSession.getInstance().getLogonUserInfo().getSessionID());
				intent.putExtra("userID", AppSession.getInstance().getLogonUserInfo().getUserID());
				intent.putExtra("pinCode", AppSession.getInstance().getLogonUserInfo().getPinsCode());
				intent.putExtra("communicateUrl", CommunicateConfig.COMMUNICATE_URL);
				intent.putExtra("updateurl", AppSession.getInstance().getFileServer());
				intent.putExtra("marketInfo", marketInfoJson);
				// A negative market ID also adds the user's custom settings JSON for module 100.
				if(AppSession.getInstance().getMarketID()<0){
					String userName = AppSession.getInstance().getLogonUserInfo().getUserID();
					CustomSettingUtil customSettingUtil = new CustomSettingUtil(this, userName, 100);
					String settingJson  = customSettingUtil.getSettingJson();
					intent.putExtra("settingJson", settingJson);
				}
				this.startActivity(intent);
			}catch (Exception e) {
				Toast customToast = Toast.makeText(this.getActivity(), getString(R.string.start_Quotaion_fail), Toast.LENGTH_LONG);
				customToast.setGravity(Gravity.CENTER, 0, 0);
				customToast.show();
			}finally{
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}
	}
	
	@SuppressWarnings("unused")
	private void goTrade(int tradeModelID){
		LogonTradeModelInfo logonTradeModelInfo = logonMarketInfo.getLogonTradeModelTable().get(tradeModelID);
		if(logonTradeModelInfo==null){
			//本地无服务器信息
			getTradeServerData(logonMarketInfo.getMarketInfo().getMarketID(),tradeModelID);
		}else{
			TradeModelVO tradeModelVO = AppSession.getInstance().getTradeModelVOTable().get(tradeModelID);
			Intent intent = new Intent();
			intent.setAction(tradeModelVO.getTradeModelInfo().getAction());
			intent.putExtra("traderID", logonMarketInfo.getMarketInfo().getTraderID());
			intent.putExtra("sessionID", logonMarketInfo.getSessionID());
			intent.putExtra("moduleID", logonMarketInfo.getLogonTradeModelInfo().getModuleID());
			intent.putExtra("commodityID", AppSession.getInstance().getCommodityID());
			intent.putExtra("communicateUrl", logonTradeModelInfo.getTradeServerInfo().getTradeUrl());
			intent.putExtra("marketID", logonMarketInfo.getMarketInfo().getMarketID());
			intent.putExtra("mainAction", getMainAction());
			startActivity(intent);
			// Recorded after startActivity, so it names the module that was just opened.
			AppSession.getInstance().setCurrentTradeModelID(String.valueOf(tradeModelID));
		}
	}

	public void goNews() {
		Intent intent = new Intent(this, NewsWelcomeActivity.class);
		startActivity(intent);
	}
	/**
     * 获取自定义Action
     */
	public String getMainAction(){
		// Launched modules receive this string as the mainAction extra.
		return "gnnt.MEBS.FrameWork.activitys.MainActivity";
	}
	
	/**
	 * 登领域请求
	 * @param tradeModelID
	 * @param tradeServerInfoList
	 */
	protected void logonTrade(final int tradeModelID,final ArrayList<TradeServerInfo> tradeServerInfoList){
		// An empty list does nothing. With one server, it shows the spinner and logs on. With
		// several, it reuses the server name spUtils saved for this model if that name is still in
		// the list; otherwise it shows a picker dialog and logs on to the server that is tapped.
		if(tradeServerInfoList.size()!=0){
			if(tradeServerInfoList.size()==1){
				final TradeServerInfo tradeServerInfo = tradeServerInfoList.get(0);
				
				if(progressDialog==null){
					progressDialog = ProgressDialog.show(SingleMainActivity.this, null, getString(R.string.communicate_info));
				}else{
					progressDialog.show();
				}
				progressDialog.setCancelable(true);
				
				logonTrade(tradeModelID, tradeServerInfo);
			}else{
				boolean isFind = false;
				// Set by the trade logon after a successful check, so the next logon with a server
				// list skips the picker.
				String strServerName = spUtils.getTradeServerName(tradeModelID);
				if(!TextUtils.isEmpty(strServerName)){
					for(final TradeServerInfo tradeServerInfo:tradeServerInfoList) {
						if(strServerName.equals(tradeServerInfo.getTradeName())){
							isFind = true;
							logonTrade(tradeModelID,tradeServerInfo);
							return;
						}
					}
				}
				
				if(!isFind){
					final View view = getLayoutInflater().inflate(R.layout.listview_selserver, null);
					ListView listView =(ListView)view.findViewById(R.id.lvSelServer);
					TradeServerAdapter tradeServerAdapter = new TradeServerAdapter(this, tradeServerInfoList);
					listView.setAdapter(tradeServerAdapter);
					
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							final TradeServerInfo tradeServerInfo = tradeServerInfoList.get(position);
							
							if(progressDialog==null){
								progressDialog = ProgressDialog.show(SingleMainActivity.this, null, getString(R.string.communicate_info));
							}else{
								progressDialog.show();
							}
							progressDialog.setCancelable(true);
							
							logonTrade(tradeModelID,tradeServerInfo);
							
							selServerDialog.dismiss();
						}
					});
					
					// The picker uses the Dialog style; its list handler starts the logon and then
					// closes this dialog.
					selServerDialog = new Dialog(this,R.style.Dialog);
					selServerDialog.setContentView(view);
					selServerDialog.show();
				}
			}
		}
	}
	
	/**
	 * On a worker thread, checks the user against the chosen server with a CheckUserReqVO built
	 * from the market login. A code of zero or more counts as success: the logon is stored in
	 * logonMarketInfo's table under the model ID and written back to AppSession so goTrade reuses
	 * it, the server name is saved, and the module is started on the UI thread. A negative code
	 * shows the server's message instead.
	 */
	private void logonTrade(final int tradeModelID,final TradeServerInfo tradeServerInfo){
		new Thread(){public void run() {
			final HTTPCommunicate httpCommunicate = new HTTPCommunicate(tradeServerInfo.getTradeUrl());
			CheckUserReqVO checkUserReqVO = new CheckUserReqVO();
			checkUserReqVO.setModuleID(logonMarketInfo.getLogonTradeModelInfo().getModuleID());
			checkUserReqVO.setSessionID(logonMarketInfo.getSessionID());
			checkUserReqVO.setUserID(logonMarketInfo.getMarketInfo().getTraderID());
			final CheckUserRepVO checkUserRepVO = (CheckUserRepVO)httpCommunicate.getResponseVO(checkUserReqVO);
			GnntLog.d(tag, "CheckUserRepVO retcode="+checkUserRepVO.getResult().getRetCode());
			if(checkUserRepVO.getResult().getRetCode()>=0){
				GnntLog.d(tag, "CheckUserRepVO retcode="+checkUserRepVO.getResult().getRetMessage());
				LogonTradeModelInfo logonTradeModelInfo = new LogonTradeModelInfo();
				logonTradeModelInfo.setHttpCommunicate(httpCommunicate);
				logonTradeModelInfo.setTradeServerInfo(tradeServerInfo);
				final TradeModelVO tradeModelVO = AppSession.getInstance().getTradeModelVOTable().get(tradeModelID);
				logonTradeModelInfo.setTradeModelVO(tradeModelVO.getTradeModelInfo());
				logonTradeModelInfo.setModuleID(checkUserRepVO.getResult().getModuleID());
				// goTrade looks up this table entry, so later taps on the same module skip the
				// check.
				logonMarketInfo.getLogonTradeModelTable().put(tradeModelID, logonTradeModelInfo);
				//领域信息登记在缓存中
				AppSession.getInstance().setLogonMarketInfo(logonMarketInfo);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							Intent intent = new Intent();
							intent.setAction(tradeModelVO.getTradeModelInfo().getAction());
							intent.putExtra("traderID", logonMarketInfo.getMarketInfo().getTraderID());
							intent.putExtra("sessionID", logonMarketInfo.getSessionID());
							intent.putExtra("moduleID", logonMarketInfo.getLogonTradeModelInfo().getModuleID());
							intent.putExtra("commodityID", AppSession.getInstance().getCommodityID());
							intent.putExtra("communicateUrl", tradeServerInfo.getTradeUrl());
							intent.putExtra("marketID", AppSession.getInstance().getMarketID());
							intent.putExtra("mainAction", getMainAction());
							// Saved before the launch, so the next logonTrade with several servers
							// can preselect this one.
							spUtils.saveTradeServerName(tradeModelID, tradeServerInfo.getTradeName());
							startActivity(intent);
							//当前活动领域
							AppSession.getInstance().setCurrentTradeModelID(String.valueOf(tradeModelID));
							
							
						} catch (Exception e) {
							Toast customToast = Toast.makeText(getActivity(), String.format(getString(R.string.start_TradeModel_fail), tradeModelVO.getTradeModelInfo().getName()), Toast.LENGTH_LONG);
							customToast.setGravity(Gravity.CENTER, 0, 0);
							customToast.show();
						}
					}
				});
			}else{
				runOnUiThread(new Runnable() {
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						Dialog dialog = DialogTool.createMessageDialog(SingleMainActivity.this, getString(R.string.confirmDialogTitle), checkUserRepVO.getResult().getRetMessage(), getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						}, -1);
						
						dialog.show();
					}
				});
			}
			// Runs whether the check succeeded or failed.
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		};}.start();
	}
	
	/**
	 * 获取交易服务器信息，优先使用缓存
	 * @param marketID
	 * @param tradeModelID
	 */
	private void getTradeServerData(final int marketID,final int tradeModelID){
		if(progressDialog==null){
			progressDialog = ProgressDialog.show(SingleMainActivity.this, null, getString(R.string.communicate_info));
		}else{
			progressDialog.show();
		}
		progressDialog.setCancelable(true);
		Map<String, ArrayList<TradeServerInfo>> tradeServerMap = AppSession.getInstance().getTradeServerInfoMap();
		if(tradeServerMap!=null&&tradeServerMap.size()>0){
			// The cache key is the model ID, an underscore, then the market ID; model 12 in market
			// 3 gives "12_3". A successful fetch below writes to the same key.
			ArrayList<TradeServerInfo> infos = AppSession.getInstance().getTradeServerInfoMap().get(String.valueOf(tradeModelID)+"_"+marketID);
			if(infos!=null&&infos.size()>0){
				logonTrade(tradeModelID, infos);
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				return;
			}
		}
		// Cache miss: the request is sent synchronously through AppSession's HTTPCommunicate on a
		// worker thread, and the reply is handled on the UI thread.
		new Thread(){public void run() {
			TradeServerInfoRequestVO tradeServerInfoRequestVO = new TradeServerInfoRequestVO();
			tradeServerInfoRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
			tradeServerInfoRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
			tradeServerInfoRequestVO.setTradeModelID(tradeModelID);
			tradeServerInfoRequestVO.setMarketID(marketID);
			final TradeServerInfoResponseVO tradeServerInfoResponseVO = (TradeServerInfoResponseVO)AppSession.getInstance().getHttpCommunicate().getResponseVO(tradeServerInfoRequestVO);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					GnntLog.d(tag, "retCode="+tradeServerInfoResponseVO.getResult().getRetCode());
					// Only a return code of 0 is cached and used; any other code shows the server
					// message as a toast.
					if(tradeServerInfoResponseVO.getResult().getRetCode()==0){
						AppSession.getInstance().getTradeServerInfoMap().put(String.valueOf(tradeModelID)+"_"+marketID,
								tradeServerInfoResponseVO.getResultList().getTradeServerInfoList());
						logonTrade(tradeModelID, tradeServerInfoResponseVO.getResultList().getTradeServerInfoList());
					}else{
						Toast.makeText(SingleMainActivity.this, tradeServerInfoResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG).show();
					}
				}
			});
		};}.start();
	}
	
	/**
	 * Not logged on: MarketActivity gets the model ID so the chosen market can lead on to that
	 * module.
	 */
	protected void gomarket(int tradeModelID){
		Intent intent = new Intent(this,MarketActivity.class);
		intent.putExtra("tradeModelID", tradeModelID);
		startActivity(intent);
	}
	
	/**
	 * 交易软件安装状态更新
	 * @param packageName
	 * @param flag 0-install 1-uninstall
	 */
	public void packageAddOrDel(String packageName , int flag){
		// Finds the first TradeModelVO whose package name matches, then the grid cell with the
		// same model ID, and changes that cell's state and icon to match the install or uninstall.
		GnntLog.d(tag, "packageAddOrDel packageName="+packageName+" flag="+flag);
		Hashtable<Integer,TradeModelVO> tradeModelVOTable = AppSession.getInstance().getTradeModelVOTable();
		Iterator<Integer> itr = tradeModelVOTable.keySet().iterator();
		
		MainGridViewItem item = null;
		TradeModelVO tradeModelVO;
		int index = -1;
		View view = null;
		while(itr.hasNext()){
			Integer tradeModelID = itr.next();
			tradeModelVO = tradeModelVOTable.get(tradeModelID);
			if(tradeModelVO.getTradeModelInfo().getPkgName().equals(packageName)){
				for(int i = 0;i < mainGridViewItems.size();i++){
					if(mainGridViewItems.get(i).getSystemType()==tradeModelVO.getTradeModelInfo().getTradeModelID()){
						item = mainGridViewItems.get(i);
						index = i;
						// getChildAt takes a position relative to the first visible cell, so view
						// is null when the cell is scrolled out of sight.
						view = gvMain.getChildAt(index - gvMain.getFirstVisiblePosition());
						break;
					}
				}
				if(item!=null){
					// A cell waiting for an update loses its update badge when its package
					// changes; this needs the cell to be on screen.
					if(item.getSysState()==2&&view!=null){
						view.findViewById(R.id.update_icon).setVisibility(View.GONE);
						tradeModelVO.setVersionCode(tradeModelVO.getVersionCode());
					}
					// Install: remove the grey filter if the cell showed as not installed, reload
					// the version from the package manager and mark the cell up to date with state
					// 0.
					if(flag==0){//install
						if(item.getSysState()==1){
							//取消置灰
							item.getIcon().clearColorFilter();
						}
						//获取并更新版本信息
						PackageInfo packageInfo = getPackageInfo(packageName);
						if(packageInfo!=null){
							tradeModelVO.setVersionCode(packageInfo.versionCode);
							tradeModelVO.setVersionName(packageInfo.versionName);
						}
						//状态更新
						item.setSysState(0);
					}else{//uninstall
						// Uninstall: mark state 1 and set the negative version code that
						// initMainGridViewItems also uses for "not installed".
						item.setSysState(1);
						//置灰
						Drawable d = item.getIcon().mutate();
						if(d!=null){
							d.mutate();
							ColorMatrix cm = new ColorMatrix();
							cm.setSaturation(0);
							ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
							d.setColorFilter(cf);
						}
						tradeModelVO.setVersionCode(-1000);
					}
				}
				// Only the first model whose package matches is updated.
				break;
			}
		}
	}
	
	
	
}
