/*
 * Pages welcome ads in a ViewPager: setAds stores and shuffles the ad list, getCount follows it,
 * and instantiateItem builds one image page per ad. Page views are cached by position in views and
 * reused when the pager asks for that position again, while destroyItem only detaches them from
 * the container. Each page loads its image from the session's information base URL plus the ad's
 * image path. A tap queues a click-statistics task and, when the ad has a detail URL, opens it
 * with an ACTION_VIEW intent.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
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
import java.util.Collections;
import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Cache of inflated page views indexed by pager position; entries are never removed, so a
     * page's view is reused across destroy and instantiate.
     */
    private List<View> views;
    private ArrayList<WelcomeADVO> ads = new ArrayList<>();
    private GnntImageLoader imageLoader;
    private ImageLoaderOptions imageOptions;
    private String imageBaseUrl;

    public AdPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.views = new ArrayList();
        this.imageLoader = GnntImageLoader.getInstance(context);
        this.imageOptions = new ImageLoaderOptions(this.context);
        this.imageOptions.setCacheOnDisk(true);
        // Read once here, so a later change to the session's URL does not reach this adapter.
        this.imageBaseUrl = AppSession.getInstance().getNPInformationUrl();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = null;
        // Reuse the view cached for this position; otherwise inflate a fresh one and append it to
        // the cache.
        if (position < this.views.size()) {
            view = (ImageView) this.views.get(position);
        } else {
            view = (ImageView) this.inflater.inflate(R.layout.main_aditem, null);
            this.views.add(view);
        }

        final WelcomeADVO info = this.ads.get(position);
        final String detailUrl = info.getAjurl();
        String imgUrl = info.getImgurl();
        // The listener is set again on every instantiate, so a reused view always reports the ad
        // now at its position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当点击时，上报点击数量
                AdPagerAdapter.this.reportAdClick(String.valueOf(info.getId()));
                if (!TextUtils.isEmpty(detailUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detailUrl));
                    AdPagerAdapter.this.context.startActivity(intent);
                }
            }
        });
        this.imageLoader.displayImage(view, this.imageBaseUrl + imgUrl, this.imageOptions);
        // addView rejects a child that already has a parent, so a cached view that is still
        // attached is detached first.
        if (view.getParent() != null) {
            container.removeView(view);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position < this.views.size()) {
            container.removeView(this.views.get(position));
        }

    }

    @Override
    public int getCount() {
        return this.ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    /**
     * The list reference is kept and shuffled in place, so the caller's list is reordered too;
     * notifyDataSetChanged then makes the pager read the new count.
     */
    public void setAds(ArrayList<WelcomeADVO> ads) {
        this.ads = ads;
        Collections.shuffle(this.ads);
        this.notifyDataSetChanged();
    }

    /**
     * Builds a statistics request from the logged-on user's pins code and session ID plus the ad
     * ID, and queues it on MainService; the callback ignores the reply and supplies no activity.
     */
    public void reportAdClick(String adID) {
        ADStatRequestVO vo = new ADStatRequestVO();
        vo.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
        vo.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
        vo.setAdID(adID);
        ADStatTask task = new ADStatTask(new PostUICallback() {

            @Override
            public void postRepVOToUI(RepVO vo) {

            }

            @Override
            public Activity getActivity() {
                return null;
            }
        }, vo);
        task.setDialogType(2);
        MainService.addTask(task);
    }
}
