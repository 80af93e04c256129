/*
 * Shows notices, each row with a market logo, title, market name and time. The constructor parses
 * the session's market list JSON into a map keyed by market ID as a string. getView looks up each
 * notice's market in that map to build the logo URL from the session's logo base URL. setNotices
 * keeps the caller's list without copying it.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.tools.GnntImageLoader;
import gnnt.MEBS.gnntUtil.tools.ImageLoaderOptions;
import gnnt.MEBS.news_prodamation.VO.response.NoticeResponseVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProdamationListAdapter extends BaseAdapter {

	private String PRODAMATION_CACHE_NAME = "ProdamationCache";
	private Context context;
	private LayoutInflater inflater;
	private List<NoticeResponseVO.NoticeInfo> notices;
	private GnntImageLoader imageLoader;
	private ImageLoaderOptions options;
	private String imageBaseUrl = "";
	private Map<String, MarketInfo> marketsById = new HashMap<String, MarketInfo>();

	public ProdamationListAdapter(Context context) {
		this.context = context;
		imageBaseUrl = AppSession.getInstance().getLogoBaseUrl();
		inflater = LayoutInflater.from(this.context);
		imageLoader = GnntImageLoader.getInstance(context);
		options = new ImageLoaderOptions(this.context);
		options.setDefaultImageRes(R.drawable.market_defalut);
		// The cache folder name is appended directly onto the loader's base cache path.
		options.setCachePath(ImageLoaderOptions.getCachePath(this.context) + PRODAMATION_CACHE_NAME);
		loadMarkets();
	}

	@Override
	public int getCount() {
		return notices == null ? 0 : notices.size();
	}

	@Override
	public Object getItem(int i) {
		// There is no null check, so this is only valid while getCount is above zero.
		return notices.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ProdamationViewHolder holder;
		NoticeResponseVO.NoticeInfo notice = notices.get(i);
		// The child views are found once per inflated row and kept in a holder in the tag for
		// recycled rows.
		if (view == null) {
			view = inflater.inflate(R.layout.np_prodamation_page_item, viewGroup, false);
			holder = new ProdamationViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.img_prodamation_picture);
			holder.titleView = (TextView) view.findViewById(R.id.tv_prodamation_title);
			holder.marketNameView = (TextView) view.findViewById(R.id.tv_prodamation_marketname);
			holder.dateView = (TextView) view.findViewById(R.id.tv_prodamation_date);
			view.setTag(holder);
		} else {
			holder = (ProdamationViewHolder) view.getTag();
		}

		// Market ID -1, or a market missing from the session's list, shows the bundled logo and
		// loads nothing.
		if (notice.getMarketID() == -1 || marketsById.get(notice.getMarketID() + "") == null)
			holder.imageView.setImageResource(R.drawable.logo);
		else {
			// The key is the market ID as a string, matching loadMarkets.
			String marketLogoUrl = imageBaseUrl + marketsById.get(notice.getMarketID() + "").getLogo();
			// The options give a default market image shown while the logo loads or if it fails.
			imageLoader.displayImage(holder.imageView, marketLogoUrl, options);
		}

		holder.titleView.setText(notice.getTitle());
		holder.marketNameView.setText(notice.getMarketName());
		holder.dateView.setText(notice.getTime());
		return view;
	}

	public void setNotices(List<NoticeResponseVO.NoticeInfo> list) {
		notices = list;
		// The list is used as given; a null list makes getCount return zero.
		notifyDataSetInvalidated();
	}

	@SuppressWarnings("unchecked")
	public void loadMarkets() {
		// If the session has no market JSON, Gson returns null. markets.size() then throws, the
		// catch below absorbs it, and the map stays empty, so every notice falls back to the
		// bundled logo.
		Gson gson = new Gson();
		// 解析成市场的数据
		List<MarketInfo> markets = gson.fromJson(AppSession.getInstance().getMarketListJson(),
				new TypeToken<List<MarketInfo>>() {
				}.getType());
		// 保存市场数据的Map
		try {
			for (int i = 0; i < markets.size(); i++) {
				// Keys are the market ID turned into a string, so a later market with the same ID
				// replaces the earlier one. Calling this again adds to the existing map without
				// clearing it.
				marketsById.put(markets.get(i).getMarketID() + "", markets.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static class ProdamationViewHolder {
		public ImageView imageView;
		public TextView titleView;
		public TextView marketNameView;
		public TextView dateView;
	}
}
