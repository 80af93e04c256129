/*
 * Supplies banner pages of ads to a ViewPager and loops them endlessly when there are at least two
 * ads. setAds stores the list and notifies the pager, and getCount derives adCount from that list.
 * instantiateItem maps each pager position to an ad through getRealPosition, and to one of four
 * reusable views through position modulo the pool size. Clicking a page reports the ad's id
 * through recordAdClick and, when the ad has a detail URL, opens that URL with an ACTION_VIEW
 * intent.
 */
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

public class AdBannerAdapter extends PagerAdapter
{
  /**
   * Number of view slots; pager positions that differ by a multiple of 4 share one view, so
   * positions 1 and 5 both use slot 1.
   */
  private static final int VIEW_POOL_SIZE = 4;
  private Context context;
  private LayoutInflater inflater;
  private List<WelcomeADVO> ads;
  /**
   * Updated only inside getCount, so getRealPosition uses the size seen at the last getCount call.
   */
  private int adCount;
  private List<View> pooledViews;
  private GnntImageLoader mImageLoader;
  private ImageLoaderOptions imageOptions;
  private String imageBaseUrl;
  
  public AdBannerAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.pooledViews = new ArrayList();
    this.mImageLoader = GnntImageLoader.getInstance(context);
    this.imageOptions = new ImageLoaderOptions(context);
    this.imageOptions.setCacheOnDisk(true);
    this.imageBaseUrl = AppSession.getInstance().getNPInformationUrl();
  }
  
  public int getAdCount()
  {
    return this.adCount;
  }
  
  /**
   * Maps a pager position to an ad index; with 3 ads, position 7 gives 7 % 3 = 1.
   */
  public int getRealPosition(int position)
  {
    return position % this.adCount;
  }
  
  // With more than one ad a huge count is reported so the pager can scroll endlessly
  public int getCount()
  {
    this.adCount = (this.ads == null ? 0 : this.ads.size());
    return (this.adCount == 0) || (this.adCount == 1) ? this.adCount : Integer.MAX_VALUE;
  }
  
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    // Detaches the pooled view for this slot, but the view stays in pooledViews for the next
    // position that lands on the same slot.
    int slot = position % VIEW_POOL_SIZE;
    container.removeView(this.pooledViews.get(slot));
  }
  
  public Object instantiateItem(ViewGroup container, int position)
  {
    final int realPosition = getRealPosition(position);
    final int slot = position % VIEW_POOL_SIZE;
    View view;
    // A slot gets its view inflated the first time it is used. After that, the view in slot
    // is reused.
    if (this.pooledViews.size() <= slot || this.pooledViews.get(slot) == null)
    {
      view = this.inflater.inflate(R.layout.rankinglist_vp_item, container, false);
      while (this.pooledViews.size() <= slot) {
        this.pooledViews.add(null);
      }
      this.pooledViews.set(slot, view);
    }
    else
    {
      view = this.pooledViews.get(slot);
    }
    ImageView imageView = (ImageView)view.findViewById(R.id.iv);
    // The image URL is the session's information base URL with the ad's image path appended.
    String imgUrl = this.ads.get(realPosition).getImgurl();
    final String detailUrl = this.ads.get(realPosition).getAjurl();
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // The click is recorded even when the ad has no detail URL.
        AdBannerAdapter.this.recordAdClick(AdBannerAdapter.this.ads.get(realPosition).getId() + "");
        if ((detailUrl != null) && (!detailUrl.equals("")))
        {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detailUrl));
          AdBannerAdapter.this.context.startActivity(intent);
        }
      }
    });
    this.mImageLoader.displayImage(imageView, this.imageBaseUrl + imgUrl, this.imageOptions);
    // A pooled view may still be attached from an earlier position, and a view can have only one
    // parent, so it is detached before being added again.
    if (view.getParent() != null) {
      container.removeView(view);
    }
    container.addView(view);
    return view;
  }
  
  public void setAds(List<WelcomeADVO> ads)
  {
    this.ads = ads;
    if (ads == null) {
      new ArrayList();
    }
    notifyDataSetChanged();
  }
  
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
  
  /**
   * Sends a statistics request for the clicked ad as a task queued on MainService; the request
   * carries the logged-on user's pins code and session id, and the callback ignores the response.
   */
  public void recordAdClick(String adID) {
		ADStatRequestVO request = new ADStatRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		request.setAdID(adID);
		ADStatTask task = new ADStatTask(new PostUICallback() {

			@Override
			public void postRepVOToUI(RepVO repVO) {
				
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
