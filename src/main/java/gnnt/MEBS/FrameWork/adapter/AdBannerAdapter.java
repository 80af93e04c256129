package gnnt.MEBS.FrameWork.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.VO.WelcomeADVO;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.GnntImageLoader;
import gnnt.MEBS.gnntUtil.tools.ImageLoaderOptions;
import gnnt.MEBS.news_prodamation.VO.request.ADStatRequestVO;
import gnnt.MEBS.news_prodamation.task.ADStatTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager for banner ads. It loops endlessly when there are two or more ads and reuses at most
 * VIEW_POOL_SIZE page views.
 */
public class AdBannerAdapter extends PagerAdapter
{
  private static final int VIEW_POOL_SIZE = 4;
  private Context context;
  private LayoutInflater inflater;
  private List<WelcomeADVO> ads;
  private int adCount;
  private List<View> pooledViews;
  private GnntImageLoader mImageLoader;
  private ImageLoaderOptions imageOptions;
  private String imageBaseUrl;
  
  public AdBannerAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    this.pooledViews = new ArrayList();
    this.mImageLoader = GnntImageLoader.getInstance(paramContext);
    this.imageOptions = new ImageLoaderOptions(paramContext);
    this.imageOptions.setCacheOnDisk(true);
    this.imageBaseUrl = AppSession.getInstance().getNPInformationUrl();
  }
  
  public int getAdCount()
  {
    return this.adCount;
  }
  
  /**
   * adCount is only refreshed by getCount(). With 3 ads, position 7 shows ad 1.
   */
  public int getRealPosition(int paramInt)
  {
    return paramInt % this.adCount;
  }
  
  // With more than one ad a huge count is reported so the pager can scroll endlessly
  public int getCount()
  {
    this.adCount = (this.ads == null ? 0 : this.ads.size());
    // Zero or one ad is reported as is, so a single ad does not scroll.
    return (this.adCount == 0) || (this.adCount == 1) ? this.adCount : 2147483647;
  }
  
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    // This must use the same slot formula as instantiateItem, so the view removed is the one added
    // for this position.
    int i = paramInt %  VIEW_POOL_SIZE;
    paramViewGroup.removeView((View)this.pooledViews.get(i));
  }
  
  public Object instantiateItem(ViewGroup paramViewGroup, final int realPosition)
  {
    final int i = getRealPosition(realPosition);
    final int pos = realPosition % VIEW_POOL_SIZE;
    View localView;
    // A slot gets its view inflated the first time it is used. After that, the view in slot pos
    // is reused.
    if (this.pooledViews.size() <= pos || this.pooledViews.get(pos) == null)
    {
      localView = this.inflater.inflate(R.layout.rankinglist_vp_item, paramViewGroup, false);
      while (this.pooledViews.size() <= pos) {
        this.pooledViews.add(null);
      }
      this.pooledViews.set(pos, localView);
    }
    else
    {
      localView = (View)this.pooledViews.get(pos);
    }
    ImageView imageView = (ImageView)localView.findViewById(R.id.iv);
    String imgUrl = ((WelcomeADVO)this.ads.get(i)).getImgurl();
    final String detailUrl = ((WelcomeADVO)this.ads.get(i)).getAjurl();
    // The listener is replaced on every bind, so a click always uses the ad index bound to this
    // view now.
    localView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        AdBannerAdapter.this.recordAdClick(((WelcomeADVO)AdBannerAdapter.this.ads.get(i)).getId() + "");
        if ((detailUrl != null) && (!detailUrl.equals("")))
        {
          Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(detailUrl));
          AdBannerAdapter.this.context.startActivity(localIntent);
        }
      }
    });
    this.mImageLoader.displayImage(imageView, this.imageBaseUrl + imgUrl, this.imageOptions);
    // A view that still has a parent cannot be added again, so it is detached first.
    if (localView.getParent() != null) {
      paramViewGroup.removeView(localView);
    }
    paramViewGroup.addView(localView);
    return localView;
  }
  
  /**
   * The list is kept by reference. notifyDataSetChanged() makes the pager call getCount(), which
   * recomputes adCount.
   */
  public void setAds(List<WelcomeADVO> paramList)
  {
    this.ads = paramList;
    if (paramList == null) {
      new ArrayList();
    }
    notifyDataSetChanged();
  }
  
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
  
  /**
   * Sends a click statistic tagged with the current session's pins code and session ID. The reply
   * is ignored and no activity is supplied.
   */
  public void recordAdClick(String adID) {
		ADStatRequestVO localADStatRequestVO = new ADStatRequestVO();
		localADStatRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		localADStatRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		localADStatRequestVO.setAdID(adID);
		ADStatTask localADStatTask = new ADStatTask(new PostUICallback() {

			@Override
			public void postRepVOToUI(RepVO repVO) {
				
			}

			@Override
			public Activity getActivity() {
				return null;
			}
		}, localADStatRequestVO);
		localADStatTask.setDialogType(2);
		MainService.addTask(localADStatTask);
	}
}
