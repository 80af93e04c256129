/*
 * Shows news rows, each with an image, a title, and either a shortened intro with its date or an
 * ad label. setNews copies the given items into a new list. insertAds then splices ad entries into
 * that copy at their 1-based positions, so setNews must run first or insertAds fails on a null
 * list. Images load from the session's information URL plus each item's relative path, and they
 * are cached under a NewsCache folder.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.tools.GnntImageLoader;
import gnnt.MEBS.gnntUtil.tools.ImageLoaderOptions;
import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsResponseVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private static String CACHE_DIR_NAME = "NewsCache";
	private Context context;
	private LayoutInflater inflater;
	private List<NewsResponseVO.News> newsList;
	private GnntImageLoader imageLoader;
	private ImageLoaderOptions options;
	private String imageBaseUrl;

	public NewsListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageLoader = GnntImageLoader.getInstance(context);
		options = new ImageLoaderOptions(this.context);
		options.setDefaultImageRes(R.drawable.ic_news_default);
		// The folder name is appended straight onto the loader's base cache path, with no
		// separator added here.
		options.setCachePath(ImageLoaderOptions.getCachePath(this.context) + CACHE_DIR_NAME);
		imageBaseUrl = AppSession.getInstance().getNPInformationUrl();
	}

	@Override
	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int i) {
		return getNews(i);
	}

	public NewsResponseVO.News getNews(int position) {
		// There is no null or bounds check, so this is only valid while getCount is above zero.
		return newsList.get(position);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		NewsResponseVO.News news = newsList.get(i);
		NewsViewHolder holder;
		// The row's child views are looked up once and kept in a holder in the view's tag, so a
		// recycled row skips the findViewById calls.
		if (view == null) {
			view = inflater.inflate(R.layout.np_item_news_page, viewGroup, false);
			holder = new NewsViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.img_news_picture);
			holder.titleView = (TextView) view.findViewById(R.id.tv_news_title);
			holder.contentView = (TextView) view.findViewById(R.id.tv_news_content);
			holder.dateView = (TextView) view.findViewById(R.id.tv_news_date);
			holder.adLabelView = (TextView) view.findViewById(R.id.tv_ad_lable);
			view.setTag(holder);
		} else {
			holder = (NewsViewHolder) view.getTag();
		}

		imageLoader.displayImage(holder.imageView, imageBaseUrl + news.getImageUrl(), options);
		holder.titleView.setText(news.getTitle());

		if (news.isAD() == false) {
			String newsContent = news.getIntro();
			if (!TextUtils.isEmpty(newsContent)) {
				// Only intros longer than 25 characters are cut. A 30-character intro becomes its
				// first 24 characters plus "...". A 25-character intro is shown whole.
				if (newsContent.length() > 25) {
					newsContent = newsContent.substring(0, 24) + "...";
				}
			}
			holder.contentView.setText(newsContent);
			holder.dateView.setText(news.getCreateTime());
			holder.contentView.setVisibility(View.VISIBLE);
			holder.dateView.setVisibility(View.VISIBLE);
			holder.adLabelView.setVisibility(View.GONE);
		} else {
			holder.contentView.setText("");
			holder.contentView.setVisibility(View.GONE);
			holder.dateView.setText("");
			holder.dateView.setVisibility(View.GONE);

			holder.adLabelView.setVisibility(View.VISIBLE);
		}

		return view;
	}

	public void setNews(List<NewsResponseVO.News> list) {
		// A new list is built each time, so ads inserted later never touch the caller's list, and
		// a null or empty input yields an empty list.
		newsList = new ArrayList<NewsResponseVO.News>();
		if (list != null && list.size() > 0) {
			for (NewsResponseVO.News news : list) {
				newsList.add(news);
			}
		}
		notifyDataSetInvalidated();
	}

	public void insertAds(List<GetADResponseVO.NewsListAD> adList) {
		if (null == adList || adList.size() == 0)
			return;
		if (adList.size() > 1) {
			// This sorts the caller's ad list in place, using the ad type's own natural ordering,
			// so ads are spliced in that order.
			Collections.sort(adList);
		}

		for (int cnt = 0, length = adList.size(); cnt < length; cnt++) {
			GetADResponseVO.NewsListAD ad = adList.get(cnt);
			NewsResponseVO.News news = new NewsResponseVO.News();
			news.setAD(true);
			news.setNewsID(ad.getId());
			news.setTitle(ad.getTitle());
			news.setImageUrl(ad.getImgUrl());
			news.setDetailUrl(ad.getUrl());
			// Ad positions are 1-based: index 1 puts the ad at the top, and 0 or below skips the
			// ad.
			int index = ad.getIndex() - 1;
			if (index < 0)
				continue;

			// A position past the end appends the ad. With three news items, an ad at index 10
			// lands fourth.
			if (index >= newsList.size()) {
				newsList.add(news);
			} else {
				newsList.add(index, news);
			}
		}
		notifyDataSetInvalidated();
	}

	static class NewsViewHolder {
		public ImageView imageView;
		public TextView titleView;
		public TextView contentView;
		public TextView dateView;
		public TextView adLabelView;
	}
}
