/*
 * Supplies a grid with one cell per market, showing the market's name in black and its logo loaded
 * by URL. The constructor fixes the logo URL prefix and image options once. getView joins that
 * prefix with each market's logo path and hands the load to the shared image loader.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.tools.GnntImageLoader;
import gnnt.MEBS.gnntUtil.tools.ImageLoaderOptions;

import java.util.List;

public class MarketGridAdapter extends BaseAdapter {
  private List<MarketResponseVO.MarketInfo> markets;
  private Context context;
  private GnntImageLoader imageLoader;
  private ImageLoaderOptions imageOptions;
  private String imageUrlPrefix;
  boolean enabled = true;
  private String cacheDir = "ProdamationCache";

  public MarketGridAdapter(Context context, List<MarketResponseVO.MarketInfo> mList) {
    markets = mList;
    this.context = context;
    // Read once here, so a later change of the session's logo base URL is not seen by this
    // adapter.
    imageUrlPrefix = AppSession.getInstance().getLogoBaseUrl();
    imageLoader = GnntImageLoader.getInstance(context);
    imageOptions = new ImageLoaderOptions(context);
    imageOptions.setDefaultImageRes(R.drawable.default_marketlogo);
    // 使用独立的缓存目录
    imageOptions.setCachePath(ImageLoaderOptions.getCachePath(context) + cacheDir);
  }

  @Override
  public int getCount() {
    return markets == null ? 0 : markets.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public Object getItem(int position) {
    return markets.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new cell is inflated on every call; convertView is not reused.
    View item = LayoutInflater.from(context).inflate(R.layout.np_prodamation_gridview_item, null);
    MarketResponseVO.MarketInfo info = markets.get(position);
    int textColorId;
    textColorId = R.color.black;
    TextView txtName = (TextView) item.findViewById(R.id.tvName1);
    txtName.setTextColor(context.getResources().getColor(textColorId));
    txtName.setVisibility(View.VISIBLE);
    txtName.setText(info.getName());


    ImageView ivLogo = (ImageView) item.findViewById(R.id.ivLogo);
    ivLogo.setVisibility(View.VISIBLE);
    // The two strings are joined as they are, with no separator inserted, so the slash must come
    // from the prefix or from the logo path.
    imageLoader.displayImage(ivLogo, imageUrlPrefix + info.getLogo(), imageOptions);
    return item;
  }

  /**
   * Does not call notifyDataSetChanged, so the caller must do so for the grid to redraw with the
   * new list.
   */
  public void setMarkets(List<MarketResponseVO.MarketInfo> mList) {
    markets = mList;
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    // BaseAdapter's observable throws IllegalArgumentException for a null observer, so a null is
    // ignored here instead.
    if (observer != null) {
      super.unregisterDataSetObserver(observer);
    }
  }
}
