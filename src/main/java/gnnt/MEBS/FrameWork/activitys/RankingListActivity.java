/*
 * Shows a ranking list of markets for one of two trade modes, with an ad banner as the list
 * header. On create, market names and icons from the session are indexed by market ID; checking a
 * radio tab, or the click made at startup, sets curTradeModelId and calls getData, which queues an
 * ad request task and starts a worker thread that fetches ranking rows. Ranking rows are merged
 * with the market index on the UI thread, while the ad reply reaches onReceiveRepVOListener and
 * sizes or hides the banner. Each path sets its own completion flag and messages RefreshHandler,
 * which ends the pull-to-refresh only once both flags are set.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.WelcomeADVO;
import gnnt.MEBS.FrameWork.VO.request.RankingListInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork.VO.response.RankingListInfoResponseVO;
import gnnt.MEBS.FrameWork.adapter.AdBannerAdapter;
import gnnt.MEBS.FrameWork.adapter.RankingListAdapter;
import gnnt.MEBS.FrameWork.adapter.RankingListAdapter.MarketInfo;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DisplayUtil;
import gnnt.MEBS.news_prodamation.VO.request.GetADRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.pulltorefresh.library.PullToRefreshBase;
import gnnt.MEBS.news_prodamation.pulltorefresh.library.PullToRefreshListView;
import gnnt.MEBS.news_prodamation.task.ADStatTask;
import gnnt.MEBS.news_prodamation.view.PollViewPager;
import gnnt.MEBS.news_prodamation.view.ViewPagerIndicator;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankingListActivity extends BaseActivity {
    /**
     * Message codes for RefreshHandler; the handler never reads msg.what, so they only tag which
     * path reported.
     */
    private static final int VP_REFRESH_LABLE = 2;
    private static final int LV_REFRESH_LABLE = 1;
    /**
     * Set to 1 or 4 by the tab listener and compared against each worker's captured id so that
     * late replies for another tab are dropped.
     */
    private int curTradeModelId;
    /**
     * Banner height is screen width times this ratio, e.g. a 1080 px wide screen gives (int)(1080
     * × 0.3890625) = 420 px.
     */
    private static final float ratio = 0.389062500f;
    private ImageButton btnBack;

    private static final int AD_TYPE = 4;
    private static final int INDICATOR_MARGIN = 10;

    private PullToRefreshListView refreshLV;
    private TextView mTvEmpty;
    private ProgressBar mProgress;
    private RankingListAdapter rankingLVAdapter;
    private ArrayList<MarketInfo> rankingLVItems = new ArrayList<>();

    private AdBannerAdapter vpADAdapter;
    private PollViewPager vpAD;
    private RelativeLayout mADLayout;

    private ViewPagerIndicator vpADIndicator;
    private List<WelcomeADVO> listAD = new ArrayList<WelcomeADVO>();

    /**
     * Keyed by market ID; the same MarketInfo objects are refilled by initListView on every
     * refresh instead of new ones being built.
     */
    private HashMap<Integer, MarketInfo> markets;
    private RefreshHandler refreshHandler;
    private RadioGroup rgTradeModel;
    /**
     * Written on the UI thread and reset by getData; the refresh ends only when both this and
     * vpRefreshCmp are true.
     */
    private volatile boolean lvRefreshCmp = false;
    private volatile boolean vpRefreshCmp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rankinglist_layout);
        setOnReceiveRepVOListener(this.onReceiveRepVOListener);

        // Must exist before initInterface, whose startup click calls getData and leads to replies
        // that post to this handler.
        refreshHandler = new RefreshHandler();
        // initData may call finish, but onCreate still goes on to initInterface afterwards.
        initData();

        initInterface();
    }

    @SuppressLint("UseSparseArrays")
	private void initData() {
        markets = new HashMap<>();

        List<MarketResponseVO.MarketInfo> marketsFromMD =
                AppSession.getInstance().getMarketInfoList(this);
        // Without a market list from the session there is nothing to match ranking rows against,
        // so the activity closes.
        if (marketsFromMD == null) {
            this.finish();
            return;
        }

        int length = marketsFromMD.size();
        MarketResponseVO.MarketInfo curMarket = null;
        MarketInfo item = null;
        for (int cnt = 0; cnt < length; cnt++) {
            curMarket = marketsFromMD.get(cnt);
            item = new RankingListAdapter.MarketInfo();
            item.setMarketName(curMarket.getName());
            item.setMarketIcon(curMarket.getLogo());
            // A repeated market ID replaces the earlier entry, so the later name and logo win.
            markets.put(curMarket.getMarketID(), item);
        }
    }

    private void initInterface() {
        refreshLV = (PullToRefreshListView) this.findViewById(R.id.refreshSV);
        refreshLV.setOnRefreshListener(onRefreshListener);
        mProgress = (ProgressBar) this.findViewById(R.id.progress_news);
        mTvEmpty = (TextView) this.findViewById(R.id.tv_news_empty);

        // Must come before setAdapter on vpAD, since it creates vpAD, and after refreshLV is
        // found, since it adds the banner as that list's header.
        this.initViewPagerAD();
        vpADAdapter = new AdBannerAdapter(this);
        vpAD.setAdapter(vpADAdapter);
        vpAD.setOnPageChangeListener(pageChangeListener);

        btnBack = (ImageButton) this.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(onClickListener);

        rgTradeModel = (RadioGroup) this.findViewById(R.id.rgTradeModel);
        rgTradeModel.setOnCheckedChangeListener(onCheckedChangeListener);

        rankingLVAdapter = new RankingListAdapter(RankingListActivity.this,
                rankingLVItems);
        refreshLV.setAdapter(rankingLVAdapter);

        // The moduleID extra picks the starting tab: 1 clicks the first button, 4 the second, and
        // a missing or other value falls through to the first; the click fires onCheckedChanged,
        // which loads data.
        curTradeModelId = getIntent().getIntExtra("moduleID", -1);
        if(curTradeModelId != -1) {
        	if (curTradeModelId == 1) {
        		rgTradeModel.getChildAt(0).performClick();
        		return;
        	}
        	if (curTradeModelId == 4) {
        		rgTradeModel.getChildAt(1).performClick();
        		return;
        	}
        }
        rgTradeModel.getChildAt(0).performClick();
    }

    private void initViewPagerAD() {
        vpAD = new PollViewPager(this);
        // The pager fills the banner area.
        RelativeLayout.LayoutParams viewpagerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        vpAD.setLayoutParams(viewpagerParams);
        vpAD.setOnPageChangeListener(pageChangeListener);
        vpAD.setPoll(true);

        vpADIndicator = new ViewPagerIndicator(this);
        // The indicator sits at the bottom-right corner, inset by 10 dp on each side.
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.rightMargin = DisplayUtil.dip2px(this, INDICATOR_MARGIN);
        indicatorParams.bottomMargin = DisplayUtil.dip2px(this, INDICATOR_MARGIN);
        vpADIndicator.setLayoutParams(indicatorParams);

        mADLayout = new RelativeLayout(this);
        mADLayout.addView(vpAD);
        mADLayout.addView(vpADIndicator);

        // Height 0 keeps the banner hidden until an ad reply with at least one ad sets its real
        // height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 0);
        mADLayout.setLayoutParams(layoutParams);
        // On older Android releases ListView accepts header views only before setAdapter, and this
        // runs before the adapter is set in initInterface.
        refreshLV.getRefreshableView().addHeaderView(mADLayout);
    }

    private void getData() {
        // Both flags are cleared so RefreshHandler waits for the new ad reply and the new ranking
        // reply before ending the refresh.
        vpRefreshCmp = false;
        lvRefreshCmp = false;
        GetADRequestVO adRequestVO = new GetADRequestVO();
        adRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo()
                .getPinsCode());
        adRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo()
                .getSessionID());
        adRequestVO.setType(AD_TYPE);
        ADStatTask adTask = new ADStatTask(this, adRequestVO);
        adTask.setDialogType(2);
        MainService.addTask(adTask);
        // The worker captures the current mode id now, so a later tab change makes its reply
        // stale.
        new Thread(new GetDataRunnable(this.curTradeModelId)).start();
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The rbIssue button maps to mode 1; any other checked button maps to mode 4.
            if (checkedId == R.id.rbIssue) {
        		curTradeModelId = 1;
        	} else {
        		curTradeModelId = 4;
        	}
            // While loading, the progress bar stands in as the list's empty view; initListView
            // swaps in the text view if no rows match.
            refreshLV.setEmptyView(mProgress);
            mProgress.setVisibility(View.VISIBLE);
            getData();
        }
    };

    /**
     * Rows keep reply order; a row whose market ID is missing from markets is skipped, so the list
     * can be shorter than the reply.
     */
    private void initListView(ArrayList<RankingListInfoResponseVO.RankingListInfo> result) {
        rankingLVItems.clear();

        RankingListInfoResponseVO.RankingListInfo curEDInfo = null;
        MarketInfo curEDItem = null;
        int length = result.size();
        curEDInfo = new RankingListInfoResponseVO.RankingListInfo();
        for (int cnt = 0; cnt < length; cnt++) {
            curEDInfo = result.get(cnt);
            curEDItem = markets.get(curEDInfo.getMarketId());
            if (null != curEDItem) {
                curEDItem.setMarketId(curEDInfo.getMarketId());
                curEDItem.setMarketValue(curEDInfo.getMarketValue());
                curEDItem.setRange(curEDInfo.getRange());
                curEDItem.setState(curEDInfo.getStatus());
                curEDItem.setTradeAmount(curEDInfo.getTradeAmount());
                curEDItem.setTradeCount(curEDInfo.getTradeCount());
                rankingLVItems.add(curEDItem);
            }
        }

        // Only when nothing matched does the empty view switch from the spinner to the "empty"
        // text.
        if(rankingLVItems.size() == 0){
            mProgress.setVisibility(View.GONE);
            refreshLV.setEmptyView(mTvEmpty);
        }

        rankingLVAdapter.notifyDataSetChanged();
        // Jumps back to the top so a new tab or refresh starts at the first row.
        refreshLV.getRefreshableView().setSelection(0);
        lvRefreshCmp = true;
        // Reports the list half of the refresh; the pull-to-refresh ends only if the ad half has
        // also reported.
        refreshHandler.sendEmptyMessage(LV_REFRESH_LABLE);
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            getData();
        }

        // Pulling up loads nothing; only pulling down refreshes.
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RankingListActivity.this.finish();
        }
    };

    /**
     * Runs the blocking ranking request off the UI thread and posts the result back with
     * runOnUiThread.
     */
    class GetDataRunnable implements Runnable {

        private int modelId;

        public GetDataRunnable(int modelId) {
            this.modelId = modelId;
        }

        @Override
        public void run() {
            RankingListInfoRequestVO request = new RankingListInfoRequestVO();
            // The mode id goes out as text, e.g. 4 becomes "4".
            request.setTradeModelId(this.modelId + "");
            RepVO repVO = AppSession.getInstance().getHttpCommunicate()
                    .getResponseVO(request);
            // Any other reply, null included, posts nothing, so lvRefreshCmp stays false for this
            // round.
            if (repVO instanceof RankingListInfoResponseVO) {
                RankingListInfoResponseVO rankingListInfoResponseVO =
                        (RankingListInfoResponseVO) repVO;
                GnntLog.d(tag, "retCode=" + (rankingListInfoResponseVO.getResult() == null ? null
                        : rankingListInfoResponseVO.getResult().getRetCode()));
                ArrayList<RankingListInfoResponseVO.RankingListInfo> result;
                // A reply without a result or without rows shows as an empty list.
                if (rankingListInfoResponseVO.getResult() != null && rankingListInfoResponseVO.getResult()
                        .getRetCode() == 0 && rankingListInfoResponseVO.getResultList() != null
                        && rankingListInfoResponseVO.getResultList().getRankingListInfo() != null) {
                    result = rankingListInfoResponseVO.getResultList().getRankingListInfo();
                } else {
                    // Also reached when retCode is nonzero.
                    result =
                            new ArrayList<>();
                }
                final ArrayList<RankingListInfoResponseVO.RankingListInfo> list = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a tab that is no longer selected is dropped.
                        if (modelId == curTradeModelId) {
                            initListView(list);
                        }
                    }
                });
            }
        }

    }

    /**
     * Handles only ad replies; other reply types fall through untouched.
     */
    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {

        @Override
        public void onReceiveRepVO(RepVO repVO) {

            if (repVO instanceof GetADResponseVO) {
                final GetADResponseVO getADResponseVO = (GetADResponseVO) repVO;
                GnntLog.d(tag, "retCode="
                        + getADResponseVO.getResult().getRetCode());
                // On retCode 0 the banner is filled or hidden depending on how many ads parse; any
                // other code hides it.
                if (getADResponseVO.getResult().getRetCode() == 0) {
                    try {
                        Gson gson = new Gson();
                        // If parsing then throws, the catch leaves listAD as this cleared list, so
                        // the banner is hidden.
                        listAD.clear();
                        // Gson returns null for a null JSON string, which the finally block turns
                        // into an empty list.
                        listAD = gson.fromJson(
                                getADResponseVO.getResult().getADJson(),
                                new TypeToken<List<WelcomeADVO>>() {
                                }.getType());
                    } catch (Exception e) {

                    } finally {
                        if (listAD == null) {
                            listAD = new ArrayList<>();
                        }
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (listAD.size() > 0) {
                                    vpADAdapter.setAds(listAD);
                                    ViewGroup.LayoutParams params = mADLayout
                                            .getLayoutParams();
                                    int width = getWidth(getApplicationContext());
                                    // Sizes the header from the screen width so the banner keeps a
                                    // fixed aspect, e.g. 720 px wide gives (int)(720 × 0.3890625)
                                    // = 280 px.
                                    params.height = (int) (width * ratio);
                                    vpADIndicator.setCount(vpADAdapter
                                            .getAdCount());
                                    // The indicator restarts at the first ad each time a new set
                                    // is loaded.
                                    vpADIndicator.setCurrentIndex(0);
                                    vpAD.setPoll(true);
                                    vpAD.startPolling();
                                } else {
                                    vpADAdapter.setAds(null);
                                    ViewGroup.LayoutParams params = mADLayout
                                            .getLayoutParams();
                                    // With no ads the header collapses to zero height and polling
                                    // stops.
                                    params.height = 0;
                                    vpADIndicator.setCount(0);
                                    vpAD.setPoll(false);
                                }
                                // Set in both branches so an empty ad reply still lets the refresh
                                // finish.
                                vpRefreshCmp = true;
                                refreshHandler
                                        .sendEmptyMessage(VP_REFRESH_LABLE);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            vpADAdapter.setAds(null);
                            ViewGroup.LayoutParams params = mADLayout
                                    .getLayoutParams();
                            params.height = 0;
                            vpADIndicator.setCount(0);
                            vpAD.setPoll(false);
                            // A failed ad reply still marks the ad half done, so the list refresh
                            // is not held open by it.
                            vpRefreshCmp = true;
                            refreshHandler.sendEmptyMessage(VP_REFRESH_LABLE);
                        }
                    });
                }

            }
        }
    };

    /**
     * Returns the full width of the default display in pixels, used only to size the banner.
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // The adapter maps the pager position to an ad index, which is what the indicator is
            // given.
            int realPosition = vpADAdapter.getRealPosition(position);
            vpADIndicator.setCurrentIndex(realPosition);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    };

    /**
     * Created in onCreate on the main thread, so its messages are handled there and may touch
     * views.
     */
    public class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Whichever reply arrives second completes the refresh; the first one's message finds
            // one flag still false and does nothing.
            if (vpRefreshCmp && lvRefreshCmp) {
            	refreshLV.onRefreshComplete();
                // Clearing both flags makes a repeated message from the same round a no-op.
                lvRefreshCmp = false;
                vpRefreshCmp = false;
            }
        }
    }
}
