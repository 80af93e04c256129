/*
 * Shows news in a pager with one page per news section, with a scrollable row of radio-button tabs
 * above it. Two listeners keep them in step: checking a tab moves the pager, and selecting or
 * scrolling a page checks the matching tab, scrolls the tab row and slides an underline between
 * tabs. Sections are read from the local news database in onCreate, falling back to defaults. They
 * are reloaded the same way when the ordering screen returns OK. Tapping the title asks the server
 * for its name and shows the reply as a toast.
 */
package gnnt.MEBS.news_prodamation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DisplayUtil;
import gnnt.MEBS.news_prodamation.VO.request.GetServerNameRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetServerNameResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;
import gnnt.MEBS.news_prodamation.activity.NewsHistorySearchActivity;
import gnnt.MEBS.news_prodamation.activity.NewsOrderActivity;
import gnnt.MEBS.news_prodamation.adapter.NewsPagerAdapter;
import gnnt.MEBS.news_prodamation.db.NewsDatabase;
import gnnt.MEBS.news_prodamation.task.ADStatTask;

import java.util.List;

public class NewsFragment extends BaseNewsFragment implements View.OnClickListener {
  /**
   * Request code for the ordering screen, matched again in onActivityResult.
   */
  private static final int REQUEST_NEWS_ORDER = 1;
  /**
   * Tab text size, applied in dip to each tab as it is built.
   */
  private static final float TAB_TEXT_SIZE = 20.0f;
  private static final float DEFAULT_TEXT_SIZE = 20.0f;
  /**
   * Horizontal padding on each side of every tab; it is also added to the underline's first left
   * margin.
   */
  private static final int TAB_PADDING_DP = 10;

  private Context context;// 上下文
  private ViewPager pager;// 版块分页空间
  private RadioGroup navGroup;// 版块导航栏
  private HorizontalScrollView navScroll;
  private NewsPagerAdapter pagerAdapter;// ViewPager适配器

  private View navLine;
  private NewsDatabase newsDb;
  private List<NewsModeResponseVO.NewsMode> modes;// 所有新闻版块
  private TextView titleView;// 资讯标题
  private ImageButton backButton;// 返回
  private ImageButton searchButton;// 搜索按钮
  private ImageButton orderButton;// 新闻订制按钮

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    newsDb = NewsDatabase.getInstance(context);
    // 从本地数据库中读取新闻版块
    modes = newsDb.getNewsModes();
    // 本地数据库中不存在时，使用默认值
    if (modes == null || modes.isEmpty()) {
      modes = newsDb.getDefaultNewsModes();
    }
    // Must come after super.onCreate, which creates the handler this listener is set on. Server-name
    // replies arrive here.
    setReceiveListener(serverNameListener);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View mainView = inflater.inflate(R.layout.np_fragment_news, container, false);
    titleView = (TextView) mainView.findViewById(R.id.tv_news_title);
    navGroup = (RadioGroup) mainView.findViewById(R.id.radiogroup_news_nav);
    pager = (ViewPager) mainView.findViewById(R.id.viewpager_news_page);
    navLine = mainView.findViewById(R.id.view_news_nav_line);
    navScroll = (HorizontalScrollView) mainView.findViewById(R.id.scrollview_news_nav);
    backButton = (ImageButton) mainView.findViewById(R.id.imgBtn_back);
    searchButton = (ImageButton) mainView.findViewById(R.id.imgBtn_search);
    orderButton = (ImageButton) mainView.findViewById(R.id.imgBtn_news_order);

    titleView.setOnClickListener(this);
    backButton.setOnClickListener(this);
    searchButton.setOnClickListener(this);
    orderButton.setOnClickListener(this);

    // buildNavTabs runs before setupPager, so the first-tab check it makes reaches the pager
    // before the pager has an adapter.
    if (modes != null) {
      buildNavTabs();
      setupPager();
    }
    return mainView;
  }

  /**
   * 创建顶部导航栏
   */
  private void buildNavTabs() {
    if (modes == null || modes.isEmpty()) {
      GnntLog.e(getTag(), "初始化失败资讯版块失败");
      return;
    }
    // 根据版块个数创建顶部导航栏
    for (int i = 0; i < modes.size(); i++) {
      RadioButton rdButton = new RadioButton(context);
      rdButton.setId(i);
      rdButton.setTag(i);
      rdButton.setText(modes.get(i).getName());
      rdButton.setGravity(Gravity.CENTER);
      // A transparent drawable replaces the radio circle, leaving only the text as the tab.
      ColorDrawable d = new ColorDrawable(Color.TRANSPARENT);
      d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
      rdButton.setButtonDrawable(d);
      rdButton.setTextColor(getResources().getColorStateList(R.color.selector_news_radiobutton_text));
      rdButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TAB_TEXT_SIZE);
      rdButton.setPadding(DisplayUtil.dip2px(context, TAB_PADDING_DP), 0, DisplayUtil.dip2px(context, TAB_PADDING_DP), 0);
      navGroup.addView(rdButton);
      @SuppressWarnings("deprecation")
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
      rdButton.setLayoutParams(params);
    }
    // 添加监听
    navGroup.setOnCheckedChangeListener(navCheckListener);
    // Clearing first resets the group's remembered checked id from an earlier build. The listener
    // is already attached and receives -1, which it ignores because no view has that id. Checking
    // tab 0 then moves the pager to page 0.
    navGroup.clearCheck();
    // modes was checked non-empty above, so tab 0 exists.
    RadioButton rb = (RadioButton) navGroup.getChildAt(0);
    rb.setChecked(true);
    rb.setTextSize(TAB_TEXT_SIZE);
    // 根据第一个版块设置导航下划线的位置和宽度
    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    rb.measure(w, 0);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) navLine.getLayoutParams();
    // The underline starts at the tab's left edge plus the tab padding.
    params.setMargins(rb.getLeft() + DisplayUtil.dip2px(context, TAB_PADDING_DP), 0, 0, 0);
    params.width = rb.getMeasuredWidth();
    navLine.setLayoutParams(params);
  }

  // 创建滑动页区域
  private void setupPager() {
    // The pager adapter is built from the same list as the tabs, so page and tab counts match.
    pagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), modes);
    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_news_title:

        requestServerName();
        break;
      case R.id.imgBtn_back:
        // Closes the host activity, not just this fragment.
        getActivity().finish();
        break;
      case R.id.imgBtn_search:
        // 资讯搜索
        Intent i = new Intent(context, NewsHistorySearchActivity.class);
        startActivity(i);
        break;
      case R.id.imgBtn_news_order:
        // 资讯订制
        Intent intent = new Intent(context, NewsOrderActivity.class);
        startActivityForResult(intent, REQUEST_NEWS_ORDER);
        break;
      default:
        break;
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result from the ordering screen reloads the sections; a cancel leaves tabs and
    // pages as they were.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_NEWS_ORDER) {
        modes = newsDb.getNewsModes();
        // 本地数据库中不存在时，使用默认值
        if (modes == null || modes.isEmpty()) {
          modes = newsDb.getDefaultNewsModes();
        }
        // Old tabs are removed before the rebuild so the new tabs' ids 0..n-1 don't clash with
        // leftover ones.
        navGroup.removeAllViews();
        pagerAdapter.setModes(modes);
        buildNavTabs();
      }
    }
  }

  /**
   * 查询服务器名称
   */
  private void requestServerName() {
    // The reply comes back through serverNameListener, registered in onCreate.
    GetServerNameRequestVO requestVO = new GetServerNameRequestVO();
    requestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
    requestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
    // The task is given this fragment and is queued on the main service rather than run here.
    ADStatTask adStatTask = new ADStatTask(this, requestVO);
    adStatTask.setDialogType(2);
    MainService.addTask(adStatTask);
  }

  private OnReceiveRepVOListener serverNameListener = new OnReceiveRepVOListener() {

    @Override
    public void onReceiveRepVO(RepVO vo) {
      if (vo instanceof GetServerNameResponseVO) {
        GetServerNameResponseVO responseVO = (GetServerNameResponseVO) vo;
        // Only a reply that has a result with return code 0 produces a toast; any other reply is
        // dropped without a message.
        if (responseVO.getResult() != null) {
          if (responseVO.getResult().getRetCode() == 0) {
            Toast.makeText(context, responseVO.getResult().getServerName(), Toast.LENGTH_SHORT).show();
          }
        }
      }
    }
  };

  // checkedRadioGroupListener
  private RadioGroup.OnCheckedChangeListener navCheckListener = new RadioGroup.OnCheckedChangeListener() {

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
      if (radioButton != null) {
        // The tag holds the tab's index, so it maps straight to a page number; the page switch is
        // not animated.
        int clickIndex = Integer.valueOf(radioButton.getTag().toString());
        pager.setCurrentItem(clickIndex, false);
      }
    }
  };

  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageSelected(int position) {
      // radioGroup 根据position选择RadioButton选中
      RadioButton radioButton = (RadioButton) navGroup.getChildAt(position);
      if (radioButton != null) {
        radioButton.setChecked(true);
        int scrollX = navScroll.getScrollX();
        // 判断当前RadioButton是否靠近或超出可见区域
        int newRight = scrollX + navScroll.getWidth();
        int newLeft = scrollX;
        // Scrolls when the tab, widened by one tab width on each side, reaches outside the visible
        // window. Example: a row 400 wide at scrollX 0 and a tab at left 350 with width 100 give
        // 450 + 100 > 400, so the row scrolls.
        if (radioButton.getLeft() - radioButton.getWidth() < newLeft || radioButton.getRight() + radioButton.getWidth() > newRight) {
          // This target centres the tab: 350 - (400 - 100) / 2 = 200, giving a window of 200..600
          // whose middle, 400, is the tab's middle.
          int l = radioButton.getLeft() - (navScroll.getWidth() - radioButton.getWidth()) / 2;
          navScroll.smoothScrollTo(l, 0);
        }
      }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      RadioButton currentRadioButton = (RadioButton) navGroup.getChildAt(position);
      RadioButton nextRealButton = null;
      // On the last page, getChildAt(position + 1) is past the end and returns null, which keeps
      // the underline at the current tab's width.
      if (position < navGroup.getChildCount()) { // 判断radiobutton是不是最后一个,是的话设置下一个nextRealButton为空
        nextRealButton = (RadioButton) navGroup.getChildAt(position + 1);
      }
      if (currentRadioButton != null) {
        // 手动切换，以左侧显示button为准
        int translationX = (int) (currentRadioButton.getWidth() * positionOffset);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) navLine.getLayoutParams();
        params.setMargins(currentRadioButton.getLeft() + translationX, 0, 0, 0);
        // nextRealButton==null ? 当前长度 : 动态长度
        int width = nextRealButton == null ? currentRadioButton.getWidth() : (int) (currentRadioButton.getWidth() + (nextRealButton.getWidth() - currentRadioButton.getWidth()) * positionOffset);
        // A zero width, as when the tabs have not been laid out yet, is skipped so the underline
        // keeps its last width.
        if (width != 0) {
          params.width = width;
        }
        navLine.setLayoutParams(params);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
  };
}
