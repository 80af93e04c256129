/*
 * Shows the markets bound to the user for one trade model as a grid, lets the user unbind them,
 * and logs in to a chosen market's trade server. onCreateView takes the item list from
 * MarketInfoManager's signed-market map or requests it, and replies arrive in responseListener,
 * which builds the items on a worker thread and refreshes the grid on the UI thread. A tap, or a
 * preselected market ID, goes through loadTradeServers, which reuses server lists cached in
 * AppSession or requests them, then showLogonDialog collects the password and server. logon then
 * runs an encrypt-string request and a trade login on a background thread, starts the module's
 * activity and finishes the host. A long press turns on edit mode, where a tap confirms an unbind,
 * and handleBackPressed turns it off; selectedMarket and unbindingMarket carry state from a
 * request to its reply.
 */
package gnnt.MEBS.FrameWork.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.MarketInfoManager;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.LogonTradeModelInfo;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork.VO.request.BindMarketInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.GetEncryptStrRequestVO;
import gnnt.MEBS.FrameWork.VO.request.TradeServerInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.UnBindingRequestVO;
import gnnt.MEBS.FrameWork.VO.request.trade.LogonReqVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.VO.response.GetEncryptStrResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO.TradeServerInfo;
import gnnt.MEBS.FrameWork.VO.response.UnBindingResponseVO;
import gnnt.MEBS.FrameWork.VO.response.trade.LogonRepVO;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork.adapter.FragmentMarketGridAdapter;
import gnnt.MEBS.FrameWork.adapter.FragmentMarketGridAdapter.FragmentMarketItem;
import gnnt.MEBS.FrameWork.adapter.TradeServerAdapter;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.FrameWork.utils.LoginPreferences;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Needs arguments holding int values under "tradeModelID" and "marketID", and a host activity that
 * is a MarketActivity, since the reply handler casts getActivity() to it.
 */
public class SignedMarketFragment extends BaseFragment {

    // 数据源
    private List<FragmentMarketItem> marketItems = new ArrayList<FragmentMarketItem>();

    /**
     * Replaced in onCreateView by MarketInfoManager's signed-market map, whose keys are the trade
     * model ID as a string, e.g. "3".
     */
    private HashMap<String, List<FragmentMarketItem>> marketItemCache =
            new HashMap<String, List<FragmentMarketItem>>();

    /**
     * 页面商品展现
     */
    private GridView gridView;

    /**
     * 总页面进度条
     */
    protected ProgressDialog progressDialog;

    /**
     * Created in onCreateView; keeps the last used trade server name per trade model and the login
     * random key per market and trader.
     */
    private LoginPreferences loginPreferences;

    /**
     * 当前交易模块
     */
    private int tradeModelID;
    /**
     * 当前选中商品
     */
    private int preselectedMarketID = -1;
    /**
     * 是否为编辑模式
     */
    private boolean editMode;
    /**
     * A new dialog is built on each showLogonDialog call; the successful-login runnable dismisses
     * it.
     */
    private Dialog logonDialog;
    /**
     * Set by loadTradeServers and read when the trade server reply arrives (to build the cache
     * key) and by showLogonDialog, so loadTradeServers must run before either. If no item matches,
     * it keeps its earlier value, null at first.
     */
    private BindMarketInfo selectedMarket;
    /**
     * 需要解除绑定的商品
     */
    private BindMarketInfo unbindingMarket;

    /**
     * Only logs; the arguments are read later, in onCreateView.
     */
    public SignedMarketFragment() {
        GnntLog.d(tag, " init SignedFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.market_fragment_signed_layout, container, false);
        gridView = (GridView) view.findViewById(R.id.gvMarket);
        // getArguments() must not be null. A missing key reads as 0 from getInt, and a marketID of
        // 0 opens no market, because refreshGrid only acts when it is above zero.
        tradeModelID = getArguments().getInt("tradeModelID");
        preselectedMarketID = getArguments().getInt("marketID");
        loginPreferences = new LoginPreferences(getActivity());

        // responseListener is where the replies for the bound list, unbinding and trade servers
        // are handled.
        setOnReceiveRepVOListener(responseListener);
        // The cache is used only when the entry for this model exists and is non-empty. For model
        // 3, a non-empty list under "3" fills the grid at once, while a missing or empty list
        // sends a new request.
        marketItemCache = MarketInfoManager.getInstance().getSignedMarketMap();
        // 已加载过数据
        if (marketItemCache != null && marketItemCache.size() > 0
                && marketItemCache.get(tradeModelID + "") != null
                && marketItemCache.get(tradeModelID + "").size() > 0) {
            // marketItems becomes the same list object held in the shared map.
            marketItems = marketItemCache.get(tradeModelID + "");
            refreshGrid();
        } else {
            // 请求已绑定商品列表
            requestMarketList();
        }

        return view;
    }

    /**
     * Asks the platform for this user's bound markets in the current trade model, using the pins
     * code and session ID of the logged-on user. The BindMarketInfoResponseVO reply is handled in
     * responseListener.
     */
    private void requestMarketList() {
        BindMarketInfoRequestVO marketInfoRequestVO = new BindMarketInfoRequestVO();
        marketInfoRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
        marketInfoRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
        marketInfoRequestVO.setTradeModelID(tradeModelID);
        marketInfoRequestVO.setStautus((short) 1);
        RequestTask task = new RequestTask(this, marketInfoRequestVO);
        MainService.addTask(task);
    }

    /**
     * Joins each bound market with AppSession's full market list by market ID. It copies the name,
     * logo, market URL and add-user URL, then wraps the market in a grid item. A bound market with
     * no match in the full list gets no item. It runs on the worker thread started by the reply
     * handler, so the logo loading stays off the UI thread.
     */
    private void buildMarketItems(BindMarketInfoResponseVO marketInfoResponseVO) {
        List<BindMarketInfo> bindMarketInfoList =
                marketInfoResponseVO.getResultList().getMarketInfoList();
        List<MarketInfo> marketInfoList = AppSession.getInstance().getMarketInfoList(getActivity());
        for (int i = 0; i < bindMarketInfoList.size(); i++) {
            BindMarketInfo marketInfo = bindMarketInfoList.get(i);
            for (int j = 0; j < marketInfoList.size(); j++) {
                MarketInfo marketInfoTemp = marketInfoList.get(j);
                if (marketInfo.getMarketID() == marketInfoTemp.getMarketID()) {
                    marketInfo.setMarketName(marketInfoTemp.getName());
                    marketInfo.setLogo(marketInfoTemp.getLogo());
                    marketInfo.setMarketUrl(marketInfoTemp.getMarketInfoURL());
                    marketInfo.setAddUserUrl(marketInfoTemp.getAddURL());
                    FragmentMarketItem marketItem = new FragmentMarketItem();
                    marketItem.setMarketInfo(marketInfo);
                    // The drawable comes from AppSession's logo base URL with the market's logo
                    // value appended.
                    marketItem.setLogo(NetWorkFile.getDrawable(getActivity(), AppSession.getInstance().getLogoBaseUrl()
                            + marketInfo.getLogo()));
                    marketItems.add(marketItem);
                    // Stops at the first match, so a duplicate market ID in the full list adds
                    // only one item.
                    break;
                }
            }

        }

        // 加入已绑定商品Map
        MarketInfoManager.getInstance().getSignedMarketMap()
                .put(tradeModelID + "", marketItems);
    }

    /**
     * Builds a new adapter over marketItems and re-attaches both listeners. It then closes the
     * progress dialog shown when the list reply arrived.
     */
    private void refreshGrid() {
        gridView.setAdapter(new FragmentMarketGridAdapter(marketItems, this));
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemLongClickListener(itemLongClickListener);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A positive preselected ID opens the login flow straight away. For example, a fragment
        // created with marketID 15 calls loadTradeServers(15) as soon as the grid is filled. This
        // happens on each refreshGrid call while the field stays above zero.
        if (preselectedMarketID > 0) {
            loadTradeServers(preselectedMarketID);
        }
    }

    /**
     * Time of the last accepted tap in milliseconds. It starts at 0, so the first tap always
     * passes the 2000 ms gap check.
     */
    private long lastClickTime;
    /**
     * Behaves in one of two ways depending on editMode: it confirms an unbind, or it starts the
     * login for the tapped market.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position,
                                long id) {
            // 避免快速点击引起的对界面上的某个控件的操作，可根据自己的需求修改时间间隔
            if ((System.currentTimeMillis() - lastClickTime) > 2000) {

                // Updated only when a tap is accepted, so ignored taps don't extend the window.
                // Taps at 10000 ms and 11500 ms differ by 1500, so the second is ignored; a tap at
                // 12100 ms differs by 2100 and passes.
                lastClickTime = System.currentTimeMillis();
                // editMode is set by the long-press listener. While it is on, a tap asks whether
                // to unbind the market instead of opening the login.
                if (editMode) {
                    // The message formats the tapped market's name into the unbindConfirm string.
                    // Nothing is done when the negative button is pressed.
                    DialogTool.createConfirmDialog(
                            getActivity(),
                            getActivity().getString(R.string.confirmDialogTitle),
                            String.format(getActivity().getString(R.string.unbindConfirm), marketItems
                                    .get(position).getMarketInfo().getMarketName()), getActivity().getString(
                                    R.string.confirmDialogPositiveBtnName), getActivity().getString(
                                    R.string.confirmDialogNegativeBtnName),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Runs only when the positive button is pressed, and the
                                    // request carries the logged-on user's pins code and session
                                    // ID.
                                    UnBindingRequestVO requestVO = new UnBindingRequestVO();
                                    requestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
                                    requestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
                                    requestVO.setMarketID(marketItems.get(position)
                                            .getMarketInfo().getMarketID());
                                    // Remembered so the unbinding response knows which market to
                                    // hand to unsignMarketInfo. A later confirmed tap overwrites it.
                                    unbindingMarket = marketItems.get(position)
                                            .getMarketInfo();
                                    // The reply is handled by the UnBindingResponseVO branch of
                                    // responseListener.
                                    RequestTask requestTask =
                                            new RequestTask(SignedMarketFragment.this,
                                                    requestVO);
                                    MainService.addTask(requestTask);
                                }
                            }, null, -1).show();
                }
                // 非编辑模式
                else {
                    // 请求服务器数据
                    loadTradeServers(marketItems.get(position).getMarketInfo()
                            .getMarketID());
                }
            }
        }
    };

    /**
     * A long press on any item turns on edit mode for the whole grid, not only for the pressed
     * item.
     */
    private OnItemLongClickListener itemLongClickListener =
            new OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view,
                                               int position, long id) {

                    GnntLog.d(tag, "setOnItemLongClickListener");
                    // Stays true until handleBackPressed clears it.
                    editMode = true;
                    Animation long_click_anim = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.shake_anim);
                    long_click_anim.reset();
                    // Keeps the animation's final transformation after it ends, so the icons stay
                    // in their shaken end state.
                    long_click_anim.setFillAfter(true);
                    // Walks the child views the GridView currently holds. Each child must contain
                    // a RelativeLayout with id cross_icon_ll, or the cast fails.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View iconView = parent.getChildAt(i);
                        iconView.startAnimation(long_click_anim);
                        ((RelativeLayout) iconView.findViewById(R.id.cross_icon_ll))
                                .setVisibility(View.VISIBLE);
                    }
                    // Returning true marks the long press as consumed, so the item click listener
                    // isn't also called for it.
                    return true;
                }
            };

    /**
     * Picks the branch by the reply's runtime type; a reply of any other type is ignored.
     */
    private OnReceiveRepVOListener responseListener = new OnReceiveRepVOListener() {

        @Override
        public void onReceiveRepVO(final RepVO responseVO) {
            // 已绑定商品列表
            if (responseVO instanceof BindMarketInfoResponseVO) {
                final BindMarketInfoResponseVO marketInfoResponseVO =
                        (BindMarketInfoResponseVO) responseVO;
                GnntLog.d(tag,
                        "retCode="
                                + marketInfoResponseVO.getResult().getRetCode());

                // A return code of 0 means the list was fetched. A progress dialog is then shown
                // until refreshGrid closes it.
                if (marketInfoResponseVO.getResult().getRetCode() == 0) {
                    // 显示进度对话框
                    progressDialog =
                            ProgressDialog.show(getActivity(), null,
                                    getActivity().getString(R.string.communicate_info));
                    progressDialog.setCancelable(true);
                    // With no bound markets, the host MarketActivity's rbNoSigned button is
                    // checked, and an empty grid is still built and shown below.
                    if (marketInfoResponseVO.getResultList().getMarketInfoList()
                            .size() == 0) {
                        ((MarketActivity) getActivity()).rbNoSigned.setChecked(true);
                    }
                    // buildMarketItems runs off the UI thread because it loads logos. Only
                    // refreshGrid, which touches views, is posted back with runOnUiThread.
                    new Thread() {
                        public void run() {
                            buildMarketItems(marketInfoResponseVO);
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    refreshGrid();
                                }
                            });
                        }
                    }.start();

                } else {
                    // On failure, the server's message is shown and marketItems is left unchanged.
                    Toast.makeText(getActivity(), marketInfoResponseVO.getResult().getRetMessage(),
                            Toast.LENGTH_LONG).show();
                }

            }
            // 解绑
            else if (responseVO instanceof UnBindingResponseVO) {
                final UnBindingResponseVO unBindingResponseVO =
                        (UnBindingResponseVO) responseVO;
                GnntLog.d(tag,
                        "retCode=" + unBindingResponseVO.getResult().getRetCode());

                if (unBindingResponseVO.getResult().getRetCode() == 0) {
                    // After a successful unbind the market goes through unsignMarketInfo and the
                    // whole activity refreshes.
                    MarketInfoManager.getInstance().unsignMarketInfo(tradeModelID,
                            unbindingMarket);
                    ((MarketActivity) getActivity()).refresh();
                } else {
                    Toast.makeText(getActivity(), unBindingResponseVO.getResult().getRetMessage(),
                            Toast.LENGTH_LONG).show();
                }

            }

            else if (responseVO instanceof TradeServerInfoResponseVO) {
                // This reply answers the request sent by loadTradeServers, so selectedMarket has
                // already been set for it.
                final TradeServerInfoResponseVO tradeServerInfoResponseVO =
                        (TradeServerInfoResponseVO) responseVO;
                GnntLog.d(tag,
                        "retCode="
                                + tradeServerInfoResponseVO.getResult().getRetCode());
                // 查询交易服务器列表成功
                if (tradeServerInfoResponseVO.getResult().getRetCode() == 0) {
                    // Servers are cached under tradeModelID and marketID joined by "_". For
                    // example, model 3 and market 15 give "3_15". loadTradeServers reads the same
                    // key, so the two must stay identical.
                    AppSession
                            .getInstance()
                            .getTradeServerInfoMap()
                            .put(
                                    tradeModelID + "_"
                                            + selectedMarket.getMarketID(),
                                    tradeServerInfoResponseVO.getResultList()
                                            .getTradeServerInfoList()
                            );
                    // The fresh list goes straight to the dialog, while the map above serves later
                    // taps on the same market.
                    showLogonDialog(tradeServerInfoResponseVO.getResultList()
                            .getTradeServerInfoList());
                } else {
                    Toast.makeText(getActivity(),
                            tradeServerInfoResponseVO.getResult().getRetMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }

        }

    };

    /**
     * 加载交易服务器
     */
    private void loadTradeServers(int marketID) {
        // Finds the grid item with the requested ID, so a preselected ID not among the bound
        // markets leaves selectedMarket unchanged.
        for (int i = 0; i < marketItems.size(); i++) {
            if (marketItems.get(i).getMarketInfo().getMarketID() == marketID) {
                selectedMarket = marketItems.get(i).getMarketInfo();
                break;
            }
        }

        // 避免重复请求服务器,使用缓存数据
        if (AppSession.getInstance().getTradeServerInfoMap() != null
                && AppSession.getInstance().getTradeServerInfoMap().size() > 0
                && selectedMarket != null) {
            // Looks up the same "model_market" key the reply handler writes, e.g. "3_15" for model
            // 3 and market 15.
            ArrayList<TradeServerInfo> tradeServerInfos =
                    AppSession.getInstance().getTradeServerInfoMap()
                            .get(tradeModelID + "_" + selectedMarket.getMarketID());
            // Only a non-empty cached list skips the network. A missing or empty entry falls
            // through to a new request.
            if (tradeServerInfos != null && tradeServerInfos.size() > 0) {
                showLogonDialog((tradeServerInfos));
                return;
            }
        }
        // 请求服务器数据
        TradeServerInfoRequestVO tradeServerInfoRequestVO =
                new TradeServerInfoRequestVO();
        tradeServerInfoRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
        tradeServerInfoRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
        tradeServerInfoRequestVO.setTradeModelID(tradeModelID);
        // The request uses the marketID argument, while the reply handler caches under
        // selectedMarket's ID; these match only when the lookup above found the item.
        tradeServerInfoRequestVO.setMarketID(marketID);
        RequestTask requestTask =
                new RequestTask(SignedMarketFragment.this, tradeServerInfoRequestVO);
        requestTask.setDialogType(1);
        MainService.addTask(requestTask);
    }

    /**
     * Builds the login dialog for selectedMarket. It fills in the trader ID, lists the given
     * servers in a spinner, preselects the server last used for this trade model, and wires the
     * login and cancel buttons.
     */
    private void showLogonDialog(final ArrayList<TradeServerInfo> tradeServers) {
        View view =
                getActivity().getLayoutInflater()
                        .inflate(R.layout.logon_market_dialog, null);
        final EditText etTraderID =
                (EditText) view.findViewById(R.id.etTraderID);
        final EditText etTraderPassword =
                (EditText) view.findViewById(R.id.etTraderPassword);
        final Spinner selServer = (Spinner) view.findViewById(R.id.sel_server);
        // The market and trader ID are captured when the dialog is built, so later changes to
        // selectedMarket don't affect this dialog's login.
        final BindMarketInfo marketInfo = selectedMarket;
        // logon receives this captured value; the trader ID field is only filled with it and its
        // text is not read back.
        final String traderID = marketInfo.getTraderID();
        etTraderID.setText(traderID);

        TradeServerAdapter tradeServerAdapter =
                new TradeServerAdapter(getActivity(), tradeServers);
        selServer.setAdapter(tradeServerAdapter);
        // The name saved after an earlier successful login in this trade model. If the stored name
        // is "A" and the servers are "B", "A", index 1 is selected; passing false selects it
        // without animation.
        String tardeServerName = loginPreferences.getTradeServerName(tradeModelID);

        // With no stored name, or no server of that name, the spinner keeps its default first
        // item.
        if (!TextUtils.isEmpty(tardeServerName)) {
            for (int i = 0; i < tradeServers.size(); i++) {
                if (tardeServerName.equals(tradeServers.get(i).getTradeName())) {
                    selServer.setSelection(i, false);
                    break;
                }
            }
        }

        // The cursor goes to the password field because the trader ID is usually filled in
        // already.
        etTraderPassword.requestFocus();
        final Button btnLogonMarket =
                (Button) view.findViewById(R.id.btnLogonMarket);
        final Button btnCancelLogonMarket =
                (Button) view.findViewById(R.id.btnCancelLogonMarket);

        // 显示对话框
        logonDialog = new Dialog(getActivity(), R.style.Dialog);
        // The dialog uses the Dialog style and the inflated view; it is only shown at the end,
        // after the buttons are wired.
        logonDialog.setContentView((view));

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == btnLogonMarket) {//交易员ID为空时，允许为空登陆，不做判断！
					//交易密码为空时，不允许登陆！
					if (etTraderPassword.getText() == null
                            || TextUtils.isEmpty(etTraderPassword.getText()
                            .toString().trim())) {
                        // The field's hint is reused as the error text, and the dialog stays open.
                        etTraderPassword.setError(etTraderPassword.getHint());
                        etTraderPassword.requestFocus();
                    } else {
                        // 选中的交易服务器
                        final TradeServerInfo tradeServerInfo =
                                (TradeServerInfo) selServer.getSelectedItem();
                        // getSelectedItem is null when the server list is empty, so no login
                        // starts.
                        if (tradeServerInfo == null) {
                            selServer.requestFocus();
                            return;
                        }

                        // 显示进度对话框
                        progressDialog =
                                ProgressDialog.show(getActivity(), null,
                                        getActivity().getString(R.string.communicate_info));
                        // The password goes to logon as typed, untrimmed; the trimmed form is used
                        // only for the blank check. The progress dialog shown here is closed at
                        // the end of logon's thread.
                        progressDialog.setCancelable(true);

                        // 开线程登录
                        logon(marketInfo, traderID, etTraderPassword.getText()
                                        .toString(), tradeServerInfo);
                    }
                } else if (v == btnCancelLogonMarket) {
                    // Cancel only closes the dialog; the progress dialog is never shown on this
                    // path.
                    logonDialog.dismiss();
                }
            }
        };
        btnLogonMarket.setOnClickListener(clickListener);
        btnCancelLogonMarket.setOnClickListener(clickListener);
        logonDialog.show();

    }


    /**
     * Runs two blocking HTTP calls on a new thread. First it gets an encrypted string through
     * AppSession's shared communicator, then it logs in against the chosen server's trade URL. A
     * positive login return code counts as success and is also used as the session ID. The login
     * state is stored in AppSession, and the module's activity is then started on the UI thread.
     * Each outcome posts its UI work only while getActivity() is non-null.
     */
    private void logon(final BindMarketInfo marketInfo,
                       final String traderID, final String password,
                       final TradeServerInfo tradeServerInfo) {
        // 开线程登录
        new Thread() {
            public void run() {
                // 获取加密串
                GetEncryptStrRequestVO getEncryptStrRequestVO =
                        new GetEncryptStrRequestVO();
                // The encrypt request carries the market ID, the password as typed, and the user's
                // pins code and session ID.
                getEncryptStrRequestVO.setMarketID(marketInfo.getMarketID());
                getEncryptStrRequestVO.setPassword(password);
                getEncryptStrRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo()
                        .getPinsCode());
                getEncryptStrRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo()
                        .getSessionID());
                // 设置平台交易员登陆信息。临时创建，暂空设置
                getEncryptStrRequestVO.setTraderID("");
                final GetEncryptStrResponseVO getEncryptStrResponseVO =
                        (GetEncryptStrResponseVO) AppSession.getInstance().getHttpCommunicate()
                                .getResponseVO(getEncryptStrRequestVO);
                // Return code 0 means the encrypted string was issued; anything else ends in a
                // toast with the server's message.
                if (getEncryptStrResponseVO.getResult().getRetCode() == 0) {
                    // A new communicator bound to the chosen server's trade URL; it is kept in
                    // logonTradeModelInfo below.
                    HTTPCommunicate httpCommunicate =
                            new HTTPCommunicate(tradeServerInfo.getTradeUrl());
                    LogonReqVO logonReqVO = new LogonReqVO();
                    logonReqVO.setUserID(traderID);
                    logonReqVO.setPassword(password);
                    // The encrypted string from the first call goes into the login request next to
                    // the plain user ID and password.
                    logonReqVO.setICd(getEncryptStrResponseVO.getResult()
                            .getEnCryptin());
                    // The random key saved by an earlier successful login for this market and
                    // trader is sent back to the server.
                    logonReqVO.setRandomKey(loginPreferences.getRandomKey(
                            marketInfo.getMarketID(), traderID)
                    );

                    final LogonRepVO logonRepVO =
                            (LogonRepVO) httpCommunicate
                                    .getResponseVO(logonReqVO);

                    // Success is any code above zero. For example, a return code of 12345 becomes
                    // session ID 12345, while 0 or a negative code goes to the failure branch.
                    if (logonRepVO.getResult().getRetCode() > 0) {
                        // 创建登陆商品对象
                        final LogonMarketInfo logonMarketInfo =
                                new LogonMarketInfo();
                        logonMarketInfo.setSessionID(logonRepVO.getResult()
                                .getRetCode());
                        logonMarketInfo.setMarketInfo(marketInfo);

                        // 缓存randomkey
                        if (logonRepVO.getResult().getRandomKey() != null
                                && !TextUtils.isEmpty(logonRepVO.getResult()
                                .getRandomKey().trim()))
                            loginPreferences.saveRandomKey(marketInfo.getMarketID(),
                                    traderID, logonRepVO.getResult()
                                            .getRandomKey());
                        // 登陆商品服务器信息存放
                        final LogonTradeModelInfo logonTradeModelInfo =
                                new LogonTradeModelInfo();
                        logonTradeModelInfo
                                .setHttpCommunicate(httpCommunicate);
                        logonTradeModelInfo
                                .setTradeServerInfo(tradeServerInfo);
                        // The table must hold an entry for tradeModelID, since its trade model
                        // info is read here and later in the UI runnable.
                        final TradeModelVO tradeModelVO =
                                AppSession.getInstance().getTradeModelVOTable()
                                        .get(tradeModelID);
                        logonTradeModelInfo.setTradeModelVO(tradeModelVO
                                .getTradeModelInfo());
                        logonTradeModelInfo.setModuleID(logonRepVO.getResult()
                                .getModuleID());
                        logonMarketInfo
                                .setLogonTradeModelInfo(logonTradeModelInfo);
                        // The same model info is also stored in the market's per-model table under
                        // this fragment's trade model ID.
                        logonMarketInfo.getLogonTradeModelTable().put(
                                SignedMarketFragment.this.tradeModelID,
                                logonTradeModelInfo);
                        // 最新已登录商品信息
                        AppSession.getInstance().setLogonMarketInfo(logonMarketInfo);
                        // The runnable is only posted while the result of getActivity() is non-null.
                        if (getActivity() != null) {
                            // 传递参数并启动模块
                            getActivity().runOnUiThread(new Runnable() {
                                // Builds an intent from the trade model's action string. Its
                                // extras are the trader ID, the session ID, the module ID, the
                                // commodity ID, the trade URL and MainActivity's class name.
                                public void run() {

                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(tradeModelVO
                                                .getTradeModelInfo()
                                                .getAction());
                                        intent.putExtra("traderID", traderID);
                                        intent.putExtra("sessionID",
                                                logonMarketInfo.getSessionID());
                                        intent.putExtra(
                                                "moduleID",
                                                logonMarketInfo
                                                        .getLogonTradeModelInfo()
                                                        .getModuleID());
                                        intent.putExtra("commodityID", AppSession.getInstance()
                                                .getCommodityID());
                                        intent.putExtra("communicateUrl",
                                                tradeServerInfo.getTradeUrl());
                                        intent.putExtra("mainAction",
                                                MainActivity.class.getName());
                                        // If no activity handles the action, startActivity throws
                                        // ActivityNotFoundException. The catch block below turns
                                        // this into a centred toast naming the trade model.
                                        startActivity(intent);

                                        // MainActivity is looked up by class name in ActivityStack
                                        // and may be null, hence the check before refresh.
                                        MainActivity mainActivity =
                                                (MainActivity) ActivityStack
                                                        .getActivity(MainActivity.class
                                                                .getName());
                                        // 当前登录交易模块ID
                                        AppSession.getInstance().setCurrentTradeModelID(
                                                tradeModelID + "");
                                        // The server name is saved only after the module started,
                                        // so showLogonDialog preselects it next time.
                                        loginPreferences.saveTradeServerName(tradeModelID,
                                                tradeServerInfo.getTradeName());
                                        // After MainActivity is refreshed, the host activity is
                                        // finished, so this fragment goes away with it.
                                        if (mainActivity != null) {
                                            mainActivity.refresh();
                                        }
                                        // 销毁当前Activity
                                        getActivity().finish();
                                    } catch (Exception e) {
                                        // 启动模块失败
                                        Toast toast =
                                                Toast.makeText(getActivity(), String.format(
                                                                getString(R.string.start_TradeModel_fail),
                                                                tradeModelVO
                                                                        .getTradeModelInfo()
                                                                        .getName()),
                                                        Toast.LENGTH_LONG);
                                        // The failure toast is centred with no offset.
                                        toast.setGravity(Gravity.CENTER, 0,
                                                0);
                                        toast.show();
                                    }
                                    // The login dialog is closed whether or not the module
                                    // started.
                                    if (logonDialog.isShowing()) {
                                        logonDialog.dismiss();
                                    }


                                }
                            });
                        }

                    }
                    // 登录失败
                    else {
                        // A rejected login shows the server's message in a centred toast and
                        // leaves the login dialog open for another try.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast toast =
                                            Toast.makeText(getActivity(), logonRepVO
                                                    .getResult()
                                                    .getRetMessage(), Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            });
                        }
                    }
                } else {
                    // 获取加密串失败
                    if (getActivity() != null) {
                        // A failed encrypt request shows its server message the same way, and the
                        // trade server is never contacted.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast toast =
                                        Toast.makeText(getActivity(),
                                                getEncryptStrResponseVO.getResult()
                                                        .getRetMessage(), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        });
                    }
                }
                // Reached after each of the three outcomes above, closing the progress dialog
                // shown by the login button.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }.start();
    }

    /**
     * Lets code outside the fragment see whether long-press edit mode is on.
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * In edit mode, it stops the shake animation on each current child, hides its cross icon,
     * turns edit mode off and returns false. Outside edit mode it changes nothing and returns
     * true.
     */
    @Override
    public boolean handleBackPressed() {
        if (editMode) {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View view = gridView.getChildAt(i);
                view.clearAnimation();
                ((RelativeLayout) view.findViewById(R.id.cross_icon_ll))
                        .setVisibility(View.INVISIBLE);
            }
            editMode = false;
            return false;
        } else
        // 如果不是编辑模式返回true
        {
            return true;
        }

    }
}
