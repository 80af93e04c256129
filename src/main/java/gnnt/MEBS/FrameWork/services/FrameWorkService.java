/*
 * Exposes a bound remote service through which plugins ask the host app for its version, send the
 * user back to the main screen, save per-user settings, switch to a trade model or open the
 * quotation model. Each call first picks the host screen from the activity stack:
 * OneMarketMainActivity when AppSession holds a positive market ID, otherwise MainActivity. Trade
 * switching runs blocking HTTP queries on a new thread and then moves to the UI thread to open a
 * screen. Quotation switching chains two queued RequestTasks, picks a server and starts the
 * quotation model by intent action. After a hand-off succeeds, the calling plugin's service is
 * bound once and told to log out.
 */
package gnnt.MEBS.FrameWork.services;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService;
import gnnt.MEBS.CommunicateService.FrameWork.Version;
import gnnt.MEBS.CommunicateService.Plugin.IPluginService;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.CommunicateConfig;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.LogonUserInfo;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork.VO.request.BindMarketInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.QueryQuoAndTradeRelRequestVO;
import gnnt.MEBS.FrameWork.VO.request.QueryTradeAndQuoRelRequestVO;
import gnnt.MEBS.FrameWork.VO.request.QuotationServerInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork.VO.response.QueryQuoAndTradeRelResponseVO;
import gnnt.MEBS.FrameWork.VO.response.QueryTradeAndQuoRelResponseVO;
import gnnt.MEBS.FrameWork.VO.response.QuotationServerInfoResponseVO;
import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork.activitys.MarketInfoActivity;
import gnnt.MEBS.FrameWork.activitys.OneMarketMainActivity;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.FrameWork.utils.CustomSettingUtil;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FrameWorkService extends Service
{
  /**
   * Created once in onCreate, so every client that binds gets this same binder instance.
   */
  private FrameWorkBinder binder;
  /**
   * Holds the runtime class name and is used as the tag for every log line here, including those
   * written from the binder's inner classes.
   */
  private String logTag = getClass().getName();

  public void onCreate()
  {
    super.onCreate();
    // The binder has to exist before onBind runs, because onBind only returns this field.
    this.binder = new FrameWorkBinder();
    GnntLog.d(this.logTag, "Service is Created");
  }

  public IBinder onBind(Intent intent)
  {
    return this.binder;
  }

  public void onDestroy()
  {
    GnntLog.d(this.logTag, "Service is Destroy");
  }

  /**
   * Remote entry points. Binder calls arrive off the main thread, so any step that touches a
   * screen is posted with runOnUiThread, either directly or through showMessage.
   */
  public class FrameWorkBinder extends IFrameWorkService.Stub
  {
    public FrameWorkBinder()
    {
    }

    public Version getVersion()
      throws RemoteException
    {
      // Copies code and name from AppSession's system info into a fresh Version that can be sent
      // across the binder.
      Version version = new Version();
      version.setVersionCode(AppSession.getInstance().getSystemInfo().getVersionCode());
      version.setVersionName(AppSession.getInstance().getSystemInfo().getVersionName());
      return version;
    }

    /**
     * modelCode and type are not read. The only effect is calling downline("") on whichever main
     * screen matches the current mode.
     */
    public void exitTrade(int modelCode, int type)
      throws RemoteException
    {
      // A positive market ID means single-market mode, so OneMarketMainActivity is the screen to
      // notify. Zero or negative falls through to MainActivity.
      if (AppSession.getInstance().getMarketID() > 0)
      {
    	final OneMarketMainActivity mainActivity = (OneMarketMainActivity)ActivityStack.getActivity(OneMarketMainActivity.class.getName());
        // If the screen is not on the activity stack, nothing happens and no error is raised.
        if (mainActivity != null)
          mainActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
              GnntLog.d(FrameWorkService.this.logTag, "刷新主页面");
              mainActivity.downline("");
            }
          });
        return;
      }else{
        final MainActivity mainActivity = (MainActivity)ActivityStack.getActivity(MainActivity.class.getName());
        if (mainActivity != null)
          mainActivity.runOnUiThread(new Runnable()
          {
            public void run()
            {
              GnntLog.d(FrameWorkService.this.logTag, "刷新主页面");
              mainActivity.downline("");
            }
          });
      }

    }

    /**
     * Returns at once; the work runs on a new thread because getResponseVO and the bind query in
     * openTradeModel block on the network.
     */
    public void goTrade(String tradeMarketID, String tradCode, String pluginServiceName)
      throws RemoteException
    {
      new Thread()
      {
        public void run()
        {
          BaseActivity activity;
          if (AppSession.getInstance().getMarketID() > 0)
          {
        	activity = (OneMarketMainActivity)ActivityStack.getActivity(OneMarketMainActivity.class.getName());
          }
          else
          {
        	activity = (MainActivity)ActivityStack.getActivity(MainActivity.class.getName());
          }

          // With no host main screen, the gotrade_error message is shown on whatever activity is
          // topmost, and nothing else happens.
          if (activity == null) {
            if (ActivityStack.getActivityStack() != null)
            {
              BaseActivity lastActivity = (BaseActivity)ActivityStack.getActivityStack().lastElement();
              if (lastActivity != null) {
                FrameWorkService.FrameWorkBinder.this.showMessage(lastActivity, lastActivity.getString(R.string.gotrade_error));
              }
            }
            return;
          }
          HTTPCommunicate httpCommunicate;
          try{
        	httpCommunicate = AppSession.getInstance().getHttpCommunicate();
            QueryQuoAndTradeRelRequestVO queryQuoAndTradeRelRequestVO = new QueryQuoAndTradeRelRequestVO();
            // Pins code and session ID come from the logged-on user. If no one is logged on, this
            // throws and the catch below shows gotrade_error.
            queryQuoAndTradeRelRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
            queryQuoAndTradeRelRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
            // The caller's market ID goes out as the quotation ID, so the server answers with the
            // market and trade model linked to it.
            queryQuoAndTradeRelRequestVO.setQuotationID(tradeMarketID);
            QueryQuoAndTradeRelResponseVO queryQuoAndTradeRelResponseVO =
                    (QueryQuoAndTradeRelResponseVO)httpCommunicate.getResponseVO(queryQuoAndTradeRelRequestVO);
            // A return code of 0 means success. Any other code shows the server's own message to
            // the user.
            if (queryQuoAndTradeRelResponseVO.getResult().getRetCode() == 0L)
              FrameWorkService.FrameWorkBinder.this.openTradeModel(activity, queryQuoAndTradeRelResponseVO, tradCode, pluginServiceName);
            else
              FrameWorkService.FrameWorkBinder.this.showMessage(activity, queryQuoAndTradeRelResponseVO.getResult().getRetMessage());
          }catch (Exception e){
            // Any failure here, such as a network error, a failed cast or missing session data, is
            // reduced to the same generic gotrade_error message.
            FrameWorkService.FrameWorkBinder.this.showMessage(activity, activity.getString(R.string.gotrade_error));
          }
        }
      }
      .start();
    }

    /**
     * Saves the setting only when a user with a non-empty user ID is logged on. Otherwise the call
     * is silently dropped. Values are stored per user ID and modeID.
     */
    public void saveCustomSetting(int modeID, String settingKey, String settingValue)
      throws RemoteException
    {
      LogonUserInfo userInfo = AppSession.getInstance().getLogonUserInfo();
      if ((userInfo != null) && (!TextUtils.isEmpty(userInfo.getUserID())))
      {
    	CustomSettingUtil util = new CustomSettingUtil(FrameWorkService.this, userInfo.getUserID(), modeID);
        util.saveSetting(settingKey, settingValue);
      }
    }

    /**
     * Runs on goTrade's worker thread. It checks that the target trade model is installed and may
     * fetch bound-market details before handing off to startTradeActivity.
     */
    private void openTradeModel(BaseActivity baseActivity, QueryQuoAndTradeRelResponseVO queryQuoAndTradeRelResponseVO, String tradCode, String pluginServiceName)
    {
      int marketID = queryQuoAndTradeRelResponseVO.getResult().getMarketID();
      int modelID = queryQuoAndTradeRelResponseVO.getResult().getTradeModelID();
      // Looks up the locally known trade model by the ID the server returned. A missing entry, a
      // negative version code or an empty update URL all count as not installed.
      TradeModelVO tradeModelVO = AppSession.getInstance().getTradeModelVOTable().get(modelID);
      if ((tradeModelVO == null) || (tradeModelVO.getVersionCode() < 0) || 
        (tradeModelVO.getTradeModelInfo().getUpdateUrl() == null) ||
        (tradeModelVO.getTradeModelInfo().getUpdateUrl().length() == 0))
      {
        // Falls back to an empty name when the model or its info is missing, so the noinstall
        // format string still gets an argument.
        String modelName = "";
        if ((tradeModelVO != null) && (tradeModelVO.getTradeModelInfo() != null))
          modelName = tradeModelVO.getTradeModelInfo().getName();
        showMessage(baseActivity, String.format(baseActivity.getString(R.string.noinstall), modelName));
        return;
      }
      boolean isSign = queryQuoAndTradeRelResponseVO.getResult().isSign();
      BindMarketInfoResponseVO.BindMarketInfo bindMarketInfo = null;
      // Bound-market details are only needed to open MarketInfoActivity for an unsigned user on
      // MainActivity. Signed users, and the single-market screen, skip the extra request and pass
      // null.
      if ((isSign) || (!(baseActivity instanceof MainActivity)))
      {
        startTradeActivity(baseActivity, marketID, modelID, tradCode, isSign, null, pluginServiceName);
        return;
      }
      HTTPCommunicate httpCommunicate = AppSession.getInstance().getHttpCommunicate();
      BindMarketInfoRequestVO bindMarketInfoRequestVO = new BindMarketInfoRequestVO();
      bindMarketInfoRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
      bindMarketInfoRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
      bindMarketInfoRequestVO.setTradeModelID(modelID);
      // The status value is sent exactly as given. It is not derived from anything else in this
      // class.
      bindMarketInfoRequestVO.setStautus((short)2);
      BindMarketInfoResponseVO bindMarketInfoResponseVO = (BindMarketInfoResponseVO)httpCommunicate.getResponseVO(bindMarketInfoRequestVO);
      // Any failure, a null list or an empty list leaves bindMarketInfo null, and
      // MarketInfoActivity is then opened with a null marketInfo extra.
      if ((bindMarketInfoResponseVO.getResult().getRetCode() == 0L) && 
        (bindMarketInfoResponseVO.getResultList() != null) && 
        (bindMarketInfoResponseVO.getResultList().getMarketInfoList() != null) && 
        (bindMarketInfoResponseVO.getResultList().getMarketInfoList().size() > 0)) {
        for (int i = 0; i < bindMarketInfoResponseVO.getResultList().getMarketInfoList().size(); i++)
        {
          // Picks the first entry whose market ID matches. For example, with entries for markets 3
          // and 7 and a target of 7, only the second one is used.
          if (bindMarketInfoResponseVO.getResultList().getMarketInfoList().get(i).getMarketID() != marketID)
            continue;
          bindMarketInfo = bindMarketInfoResponseVO.getResultList().getMarketInfoList().get(i);

          // Fills in display fields from the locally cached market list, because the bind response
          // entry is enriched from that list before being sent on.
          List<MarketResponseVO.MarketInfo> list = AppSession.getInstance().getMarketInfoList(FrameWorkService.this);
          for (int j = 0; j < list.size(); j++) {
            MarketResponseVO.MarketInfo marketInfo = list.get(j);
            if (bindMarketInfo.getMarketID() == marketInfo.getMarketID()) {
              bindMarketInfo.setMarketName(marketInfo.getName());
              bindMarketInfo.setLogo(marketInfo.getLogo());
              bindMarketInfo.setMarketUrl(marketInfo.getMarketInfoURL());

              bindMarketInfo.setAddUserUrl(marketInfo.getAddURL());
              break;
            }

          }

          // Stops after the first matching entry, whether or not the cached list had details to
          // merge into it.
          break;
        }
      }
      startTradeActivity(baseActivity, marketID, modelID, tradCode, isSign, bindMarketInfo, pluginServiceName);
    }

    /**
     * Stores the commodity code in AppSession first, so the opened screen can read it. It then
     * branches on the host screen type and does the UI work on the main thread.
     */
    private void startTradeActivity(final BaseActivity baseActivity, final int marketID, final int modelID, final String tradCode, final boolean isSign, final BindMarketInfoResponseVO.BindMarketInfo bindMarketInfo, final String pluginServiceName)
    {
      AppSession.getInstance().setCommodityID(tradCode);
      if ((baseActivity instanceof OneMarketMainActivity))
      {
    	final OneMarketMainActivity activity = (OneMarketMainActivity)baseActivity;
        activity.runOnUiThread(new Runnable()
        {
          public void run()
          {
            // The single-market screen can only switch models within its own market. For another
            // market, the nocommodity message is shown and the plugin is not logged out.
            if (AppSession.getInstance().getMarketID() == marketID) {
              activity.goNext(modelID);

              logoutPlugin(activity, pluginServiceName);
              return;
            }
            FrameWorkService.FrameWorkBinder.this.showMessage(activity, activity.getString(R.string.nocommodity));
          }
        });
        return;
      }else if ((baseActivity instanceof MainActivity))
      {
        // Only MainActivity can open MarketActivity or MarketInfoActivity. Any other BaseActivity
        // type matches neither branch, and the call does nothing.
        final MainActivity activity = (MainActivity)baseActivity;
        baseActivity.runOnUiThread(new Runnable()
        {
          public void run()
          {
            boolean isLogon = false;
            LogonMarketInfo logonMarketInfo = null;
            // A non-null LogonMarketInfo means the user is already logged in to some market.
            if (AppSession.getInstance().getLogonMarketInfo() != null)
            {
              isLogon = true;
              logonMarketInfo = AppSession.getInstance().getLogonMarketInfo();
            } else {
              isLogon = false;
            }

            if (isLogon)
            {
              // If the user is already in the target market, it just switches to the requested
              // trade model. If the user is in a different market, that market is logged out first
              // and the login or info screen is opened below.
              if (logonMarketInfo.getMarketInfo().getMarketID() == marketID) {
                activity.goNext(modelID);
                logoutPlugin(activity, pluginServiceName);
                return;
              }
              activity.logout();
            }
            Intent intent;
            // Signed users go to MarketActivity with IDs as extras. Unsigned users go to
            // MarketInfoActivity with the bound-market details, which may be null, in a Bundle.
            if (isSign)
            {
              intent = new Intent(activity, MarketActivity.class);
              intent.putExtra("marketID", marketID);
              intent.putExtra("tradeModelID", modelID);
              activity.startActivity(intent);
            }
            else
            {
              intent = new Intent(activity, MarketInfoActivity.class);
              Bundle bundle = new Bundle();
              bundle.putSerializable("marketInfo", bindMarketInfo);
              bundle.putInt("tradeModelID", modelID);
              intent.putExtras(bundle);
              activity.startActivity(intent);
             }

            // Logs out the plugin only after the new screen has been started, so the plugin is not
            // closed when nothing replaced it.
            logoutPlugin(activity, pluginServiceName);
          }
        });
        return;
      }
    }

    /**
     * Runs directly on the binder thread. It reads the current trade model ID now, before any
     * request, and later compares it with the relations the server returns.
     */
    public void goQuotaionF(final String commodityID, final String pluginServiceName)
    {
      final String modelID = AppSession.getInstance().getCurTradeModelID();
      final BaseActivity activity;
      if (AppSession.getInstance().getMarketID() > 0)
      {
    	activity = (OneMarketMainActivity)ActivityStack.getActivity(OneMarketMainActivity.class.getName());
      }
      else
      {
        activity = (MainActivity)ActivityStack.getActivity(MainActivity.class.getName());
      }

      // With no host main screen, the goquotation_error message is shown on the topmost activity
      // instead.
      if (activity == null) {
        if (ActivityStack.getActivityStack() != null)
        {
          BaseActivity lastActivity = (BaseActivity)ActivityStack.getActivityStack().lastElement();
          if (lastActivity != null) {
            showMessage(lastActivity, lastActivity.getString(R.string.goquotation_error));
          }
        }
        return;
      }
      // The quotation model is kept under key 100 in the trade model table and must pass the same
      // installed check as in openTradeModel before any request is sent.
      TradeModelVO tradeModelVO = AppSession.getInstance().getTradeModelVOTable().get(100);
      if ((tradeModelVO == null) || (tradeModelVO.getVersionCode() < 0) || 
        (tradeModelVO.getTradeModelInfo().getUpdateUrl() == null) ||
        (tradeModelVO.getTradeModelInfo().getUpdateUrl().length() == 0))
      {
        String modelName = "";
        if ((tradeModelVO != null) && (tradeModelVO.getTradeModelInfo() != null))
          modelName = tradeModelVO.getTradeModelInfo().getName();
        showMessage(activity, String.format(activity.getString(R.string.noinstall), modelName));
        return;
      }

      // The request is built and queued from the UI thread. MainService runs it, and the callbacks
      // report back to this activity.
      activity.runOnUiThread(new Runnable()
      {
        public void run() {
          QueryTradeAndQuoRelRequestVO queryTradeAndQuoRelRequestVO = new QueryTradeAndQuoRelRequestVO();
          queryTradeAndQuoRelRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
          queryTradeAndQuoRelRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
          // Needs a logged-in market. If getLogonMarketInfo() is null, this throws inside the
          // posted runnable.
          queryTradeAndQuoRelRequestVO.setMarketID(String.valueOf(AppSession.getInstance().getLogonMarketInfo().getMarketInfo().getMarketID()));

          RequestTask requestTask = new RequestTask(new PostUICallback()
          {
        	//请求成功后返回数据
            public void postRepVOToUI(RepVO repVO)
            {
              QueryTradeAndQuoRelResponseVO queryTradeAndQuoRelResponseVO = (QueryTradeAndQuoRelResponseVO)repVO;
              if (queryTradeAndQuoRelResponseVO.getResult().getRetCode() == 0L) {
                List<QueryTradeAndQuoRelResponseVO.RelationInfo> relationList = queryTradeAndQuoRelResponseVO.getResultList().getRelationInfoList();
                if ((relationList != null) && (!relationList.isEmpty())) {
                  // Only the first relation whose trade model ID equals the current one is used.
                  // Its quotation ID then drives the server lookup.
                  for (QueryTradeAndQuoRelResponseVO.RelationInfo relationInfo : relationList) {
                	//判断行情所属交易板块是否为当前的交易板块
                    if (relationInfo.getTradeModelID().equals(modelID)) {
                      connectQuotation(activity, relationInfo.getQuotationID(), commodityID, pluginServiceName);
                      return;
                    }
                  }
                }
                // Reached when the list is null, empty or has no match. In every such case the
                // user sees quotaion_empty.
                activity.runOnUiThread(new Runnable()
                {
                  public void run() {
                    Toast.makeText(activity, R.string.quotaion_empty, Toast.LENGTH_SHORT).show();
                  }
                });
              } else {
                FrameWorkService.FrameWorkBinder.this.showMessage(activity, queryTradeAndQuoRelResponseVO.getResult().getRetMessage());
              }
            }
            //取请求所在页面
            public Activity getActivity()
            {
              return activity;
            }
          }
          , queryTradeAndQuoRelRequestVO);
          requestTask.setDialogType(2);
          MainService.addTask(requestTask);
        }
      });
    }

    /**
     * Second request in the quotation chain. It fetches the list of quotation servers and passes
     * the matched quotation ID through to selectQuotationServer.
     */
    protected void connectQuotation(final BaseActivity activity, String quotaionID, final String commodityID, final String pluginServiceName)
    {
      QuotationServerInfoRequestVO quotationServerInfoRequestVO = new QuotationServerInfoRequestVO();
      quotationServerInfoRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
      quotationServerInfoRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());

      RequestTask requestTask = new RequestTask(new PostUICallback()
      {
        public void postRepVOToUI(final RepVO repVO) {
          // The response is handled on the UI thread, because selectQuotationServer may show
          // toasts and start an activity.
          activity.runOnUiThread(new Runnable()
          {
            public void run()
            {
              QuotationServerInfoResponseVO quotationServerInfoResponseVO = (QuotationServerInfoResponseVO)repVO;
              GnntLog.d(FrameWorkService.this.logTag, "retCode=" + quotationServerInfoResponseVO.getResult().getRetCode());
              if (quotationServerInfoResponseVO.getResult().getRetCode() == 0L)
                FrameWorkService.FrameWorkBinder.this.selectQuotationServer(quotationServerInfoResponseVO.getResultList().getQuotationServerInfoList(), activity, quotaionID, commodityID, pluginServiceName);
              else
                FrameWorkService.FrameWorkBinder.this.showMessage(activity, quotationServerInfoResponseVO.getResult().getRetMessage());
            }
          });
        }

        public Activity getActivity()
        {
          return activity;
        }
      }
      , quotationServerInfoRequestVO);
      requestTask.setDialogType(2);
      MainService.addTask(requestTask);
    }

    /**
     * Chooses one quotation server, launches the quotation model on it, and then logs out the
     * calling plugin. An empty list only shows a toast, and the plugin stays logged in.
     */
    protected void selectQuotationServer(ArrayList<QuotationServerInfoResponseVO.QuotationServerInfo> quotationServerInfoList, final BaseActivity activity, final String quotaionID, final String commodityID, final String pluginServiceName)
    {
      if (quotationServerInfoList.size() == 0) {
        activity.runOnUiThread(new Runnable()
        {
          public void run() {
            Toast.makeText(activity, R.string.quotaion_empty, Toast.LENGTH_SHORT).show();
          }
        });
        return;
      }if (quotationServerInfoList.size() == 1) {
        QuotationServerInfoResponseVO.QuotationServerInfo quotationServerInfo = quotationServerInfoList.get(0);
        launchQuotation(quotationServerInfo, activity, quotaionID, commodityID);

        logoutPlugin(activity, pluginServiceName);
        return;
      }
      // With several servers, one is picked at random to spread the load. For example, three
      // servers give nextInt(3), which is 0, 1 or 2, and each is equally likely. The seed is the
      // current time in milliseconds.
      Random random = new Random(System.currentTimeMillis());
      int machineNo = random.nextInt(quotationServerInfoList.size());
      launchQuotation(quotationServerInfoList.get(machineNo), activity, quotaionID, commodityID);

      logoutPlugin(activity, pluginServiceName);
    }

    /**
     * Builds the intent for the quotation model from the chosen server, the session and the cached
     * market list, then starts it by the model's configured action.
     */
    private void launchQuotation(QuotationServerInfoResponseVO.QuotationServerInfo quotationServerInfo, BaseActivity baseActivity, String quotaionMarketID, String tradCode)
    {
      List<MarketResponseVO.MarketInfo> list = AppSession.getInstance().getMarketInfoList(FrameWorkService.this);
      List marketList = new ArrayList();
      for (int i = 0; i < list.size(); i++) {
    	MarketResponseVO.MarketInfo marketInfo = list.get(i);
        // Only markets with a non-empty HQI value are passed on. For example, four cached markets
        // with one blank HQI give a three-item JSON array.
        if (TextUtils.isEmpty(marketInfo.getHQI()))
          continue;
        marketList.add(marketInfo);
      }

      if (marketList.isEmpty()) {
        Toast.makeText(FrameWorkService.this, FrameWorkService.this.getString(R.string.quotaion_empty), Toast.LENGTH_SHORT).show();
      }else{
        String mainAction = "";
        // mainAction comes from the host screen. Any other activity type leaves it empty.
        if ((baseActivity instanceof MainActivity))
        {
          mainAction = ((MainActivity)baseActivity).getMainAction();
        }
        else if ((baseActivity instanceof OneMarketMainActivity))
        {
          mainAction = ((OneMarketMainActivity)baseActivity).getMainAction();
        }

        Gson gson = new Gson();
        String marketJson = gson.toJson(marketList);
        try
        {
          // Reads the same key-100 entry that goQuotaionF already checked, so its model info and
          // action are expected to be present.
          TradeModelVO tradeModelVO = AppSession.getInstance().getTradeModelVOTable().get(100);
          Intent intent = new Intent();
          intent.setAction(tradeModelVO.getTradeModelInfo().getAction());
          intent.putExtra("quotationIP", quotationServerInfo.getIP());
          intent.putExtra("quotationSocketPort", quotationServerInfo.getSocketPort());
          intent.putExtra("quotationHttpPort", quotationServerInfo.getHttpPort());
          intent.putExtra("mainAction", mainAction);
          intent.putExtra("marketID", AppSession.getInstance().getMarketID());
          intent.putExtra("hqMarketID", AppSession.getInstance().getHqMarketID());
          intent.putExtra("sessionID", AppSession.getInstance().getLogonUserInfo().getSessionID());
          intent.putExtra("userID", AppSession.getInstance().getLogonUserInfo().getUserID());
          intent.putExtra("pinCode", AppSession.getInstance().getLogonUserInfo().getPinsCode());
          intent.putExtra("communicateUrl", CommunicateConfig.COMMUNICATE_URL);
          intent.putExtra("updateurl", AppSession.getInstance().getFileServer());

          intent.putExtra("tradeMarketID", quotaionMarketID);
          intent.putExtra("tradeCommodityID", tradCode);

          intent.putExtra("marketInfo", marketJson);

          // Per-user settings for model 100 are attached only when the market ID is negative. A
          // market ID of 0 attaches nothing, and a positive one goes without them.
          if (AppSession.getInstance().getMarketID() < 0)
          {
            String userID = AppSession.getInstance().getLogonUserInfo().getUserID();
            CustomSettingUtil settingUtil = new CustomSettingUtil(FrameWorkService.this, userID, 100);
            String customSetting = settingUtil.getSettingJson();
            intent.putExtra("settingJson", customSetting);
          }
          baseActivity.startActivity(intent);
          return;
        }
        catch (Exception e)
        {
          GnntLog.e(FrameWorkService.this.logTag, e.getMessage());
        }
      }
    }

    /**
     * Binds to the plugin's service by action name, calls logout once it connects, and unbinds
     * straight away. A null name skips all of this.
     */
    private void logoutPlugin(final BaseActivity baseActivity, String pluginServiceName)
    {
      Log.v("close plugin", pluginServiceName + "");
      if (pluginServiceName != null)
        try
        {
          Intent intent = new Intent();
          intent.setAction(pluginServiceName);
          baseActivity.bindService(intent, new ServiceConnection()
          {
            public void onServiceDisconnected(ComponentName name)
            {
            }

            public void onServiceConnected(ComponentName name, IBinder service)
            {
              IPluginService pluginService = IPluginService.Stub.asInterface(service);
              try {
                pluginService.logout();
              } catch (RemoteException e) {
                GnntLog.w(FrameWorkService.this.logTag, "调用远程服务delogout失败，失败原因：" + e.getMessage());
              }
              // Unbinds inside the callback so each logout request holds the connection only for
              // this one call.
              baseActivity.unbindService(this);
            }
          }
          , Context.BIND_AUTO_CREATE);
        }
        catch (Exception e) {
          GnntLog.w(FrameWorkService.this.logTag, "调用远程服务delogout失败，失败原因：" + e.getMessage());
        }
    }

    /**
     * Shows a long toast on the activity's UI thread, so any thread here, including goTrade's
     * worker and binder threads, can call it.
     */
    private void showMessage(final BaseActivity baseActivity, final String message)
    {
      baseActivity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          Toast.makeText(baseActivity, message, Toast.LENGTH_LONG).show();
        }
      });
    }
  }
}
