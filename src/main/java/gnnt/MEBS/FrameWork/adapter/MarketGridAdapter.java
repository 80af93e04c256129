/*
 * Shows market cells in a grid from MarketItem entries, each holding a logo and the market info.
 * getView inflates a new cell every time, ignoring convertView, and fills in the logo and market
 * name. Item IDs are the market IDs.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.io.Serializable;
import java.util.List;

public class MarketGridAdapter extends BaseAdapter {
    private List<MarketItem> items;
    private LayoutInflater inflater;
    String tag = this.getClass().getName();

    public MarketGridAdapter(Activity activity, List<MarketItem> items) {
        // items.toString() runs first, so a null list fails here.
        GnntLog.d(tag, items.toString());
        this.items = items;
        // Taken from the activity once, so the adapter keeps this inflater for its whole life.
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMarketInfo().getMarketID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout fl = (FrameLayout) inflater.inflate(
                R.layout.market_gridview_item, null);
        ImageView logo = (ImageView) fl.findViewById(R.id.ivLogo);
        logo.setImageDrawable(items.get(position).getLogo());
        TextView txt = (TextView) fl.findViewById(R.id.txtTitle);
        // Uses MarketInfo.getName, the name field of this response type.
        txt.setText(items.get(position).getMarketInfo().getName());
        return fl;
    }

    /**
     * Data for one cell; url is not read by this adapter.
     */
    public static class MarketItem implements Serializable {
        private static final long serialVersionUID = -7412828807724907955L;
        private Drawable logo;
        private MarketResponseVO.MarketInfo marketInfo;
        private String url;

        public Drawable getLogo() {
            return logo;
        }

        public void setLogo(Drawable logo) {
            this.logo = logo;
        }

        public MarketResponseVO.MarketInfo getMarketInfo() {
            return marketInfo;
        }

        public void setMarketInfo(MarketResponseVO.MarketInfo marketInfo) {
            this.marketInfo = marketInfo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
