/*
 * Fills a market grid from FragmentMarketItem entries, each pairing a logo drawable with
 * bound-market info. getView inflates a fresh cell per call and sets its logo and market name.
 * When the host is a SignedMarketFragment in edit mode, it also shows the cross icon and starts
 * the shake animation on the cell. Item IDs are market IDs, so the grid can identify a cell by its
 * market.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO;
import gnnt.MEBS.FrameWork.fragment.SignedMarketFragment;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.io.Serializable;
import java.util.List;

/**
 * Market grid hosted by a Fragment. getView calls methods on the result of fragment.getActivity(), so that
 * result must not be null while the grid draws.
 */
public class FragmentMarketGridAdapter extends BaseAdapter {
    /**
     * Held by reference; changes to the list show once notifyDataSetChanged is called.
     */
    private List<FragmentMarketItem> items;
    private Fragment fragment;
    String tag = this.getClass().getName();

    public FragmentMarketGridAdapter(List<FragmentMarketItem> items, Fragment fragment) {
        // items.toString() is called here, so a null list fails in the constructor.
        GnntLog.d(tag, items.toString());
        this.items = items;
        this.fragment = fragment;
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
        // The market ID doubles as the item ID.
        return items.get(position).getMarketInfo().getMarketID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new cell and reads the edit-mode state
        // fresh whenever the grid redraws.
        FrameLayout fl = (FrameLayout) fragment.getActivity().getLayoutInflater().inflate(
                R.layout.market_gridview_item, null);
        ImageView logo = (ImageView) fl.findViewById(R.id.ivLogo);
        logo.setImageDrawable(items.get(position).getLogo());
        TextView txt = (TextView) fl.findViewById(R.id.txtTitle);
        txt.setText(items.get(position).getMarketInfo().getMarketName());
        if (fragment instanceof SignedMarketFragment) {
            if (((SignedMarketFragment) fragment).isEditMode()) {//编辑模式，则显示图标
                RelativeLayout relativeLayout = (RelativeLayout) fl.findViewById(R.id.cross_icon_ll);
                relativeLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake_anim);
                animation.reset();
                // Keeps the cell at the animation's final transform once it ends.
                animation.setFillAfter(true);
                fl.startAnimation(animation);
            }
        }
        GnntLog.d(tag, "getView position=" + position);
        return fl;
    }

    /**
     * Data for one grid cell; url is carried for callers and not read by this adapter.
     */
    public static class FragmentMarketItem implements Serializable {
        private static final long serialVersionUID = -7412828807724907955L;
        private Drawable logo;
        private BindMarketInfoResponseVO.BindMarketInfo marketInfo;
        private String url;

        public Drawable getLogo() {
            return logo;
        }

        public void setLogo(Drawable logo) {
            this.logo = logo;
        }

        public BindMarketInfoResponseVO.BindMarketInfo getMarketInfo() {
            return marketInfo;
        }

        public void setMarketInfo(BindMarketInfoResponseVO.BindMarketInfo marketInfo) {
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
