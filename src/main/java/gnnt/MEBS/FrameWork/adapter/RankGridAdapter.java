/*
 * Shows the home page's market ranking as a grid of up to five ranked cells plus a trailing "more"
 * cell. setRankData swaps in the rank list, records the trade ID and refreshes the grid. The first
 * time data arrives, it measures one cell to size the host's rank pager, place its indicator and
 * give the more cell a cell's height. getView fills each ranked cell with the market name, the
 * value, the change as a percent colored by sign, and a medal for the top three. Tapping more
 * opens RankingListActivity with the last trade ID.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.response.ElectronicHQResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.RankingListActivity;
import gnnt.MEBS.FrameWork.ui.NoScrollGridView;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.tools.DisplayUtil;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页市场排名，gridview
 */
public class RankGridAdapter extends BaseAdapter {
    private final int visibleLimit = 5;// GridView可见区域的限制条数
    private NoScrollGridView gridView;
    private MainActivity context;
    private List<MarketResponseVO.MarketInfo> marketInfos;
    /**
     * Starts empty, so getCount is 0 before any data arrives.
     */
    private List<ElectronicHQResponseVO.ElectronicHQ> rankItems = new ArrayList<>();
    private View moreView;
    /**
     * Stays 0 until the first sizing; once set, later calls skip the layout work.
     */
    private int listHeight = 0;// 数据的高度
    private final String EXTRA_MODULE_ID = "moduleID";
    /**
     * Passed to the ranking list as the moduleID extra; stays 1 until setRankData supplies another
     * value.
     */
    private int tradeId = 1;

    public RankGridAdapter(MainActivity context, NoScrollGridView gv) {
        this.gridView = gv;
        this.context = context;
        // Read once, so markets added to the session later are not seen by the name lookup.
        marketInfos = AppSession.getInstance().getMarketInfoList(context);
        moreView = LayoutInflater.from(context).inflate(
                R.layout.main_rankitem_more, null);
        moreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RankingListActivity.class);
                intent.putExtra(EXTRA_MODULE_ID, tradeId);
                context.startActivity(intent);
            }
        });
    }

    public void setRankData(List<ElectronicHQResponseVO.ElectronicHQ> ranks, int tradeID) {
        // A null list is ignored, leaving the old data and trade ID in place.
        if (ranks != null) {
            this.rankItems = ranks;
            this.tradeId = tradeID;
            notifyDataSetChanged();
            //设置了数据之后，再设置列表的大小
            if (getCount() > 0 && listHeight == 0) {
                // Builds a throwaway cell for position 0 only to measure it.
                View view = getView(0, null, gridView);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                // A 0 measure spec is UNSPECIFIED, so the cell reports its natural height.
                view.measure(0, 0);
                //用2项的高度加上10dp的行间距
                listHeight = view.getMeasuredHeight() * 2 + DisplayUtil.dip2px(context, 10);
                context.getRankPager().getLayoutParams().height = listHeight;
                //设置指示器的位置
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) context
                        .getRankIndicator().getLayoutParams();
                rlParams.setMargins(0, 0, 0, DisplayUtil.dip2px(context, 15));
                context.getRankIndicator().measure(0, 0);
                rlParams.height = DisplayUtil.dip2px(context, 10);
                context.getRankIndicator().setLayoutParams(rlParams);
                //设置更多布局的大小
                AbsListView.LayoutParams lParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, view.getMeasuredHeight());
                // The more cell gets one cell's measured height so it lines up with the ranked
                // cells.
                moreView.setLayoutParams(lParams);
            }
        }
    }

    @Override
    public int getCount() {
        // 数据满限制条数时，多出一项“更多”
        return rankItems.size() >= visibleLimit ? visibleLimit + 1 : rankItems.size();
    }

    @Override
    @SuppressLint("ShowToast")
    public Object getItem(int position) {
        // Position 5 is the more cell and has no data item.
        return position >= visibleLimit ? null : rankItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ranked cells are inflated fresh on each call; convertView is not reused.
        if (position < visibleLimit) {
            convertView = LayoutInflater.from(context).inflate(R.layout.main_rank_item, null);
            if (rankItems.size() > position) {
                ImageView ivRank = (ImageView) convertView.findViewById(R.id.main_rank_medal);
                TextView tvMarketValue = (TextView) convertView.findViewById(R.id.main_rankitem_value);
                TextView tvMarketName = (TextView) convertView.findViewById(R.id.main_rankitem_marketname);
                TextView tvUpdown = (TextView) convertView.findViewById(R.id.main_rankitem_updown);
                if (tvMarketName != null) {
                    ElectronicHQResponseVO.ElectronicHQ item = rankItems.get(position);
                    if (item != null) {
                        String marketName = "";
                        // Linear scan over all markets; the last match wins, and the name stays
                        // empty if none matches. Integer.parseInt throws on a non-numeric market
                        // ID.
                        for (MarketResponseVO.MarketInfo mi : marketInfos) {
                            if (mi.getMarketID() == Integer.parseInt(item.getMarketID())) {
                                marketName = mi.getName();
                            }
                        }
                        tvMarketName.setText(marketName);
                        // The sign of the change picks the color: above 0 red, below 0 green,
                        // exactly 0 grey.
                        double updown = Double.parseDouble(item.getUpValue());
                        if (updown > 0) {
                            tvUpdown.setTextColor(context.getResources().getColor(R.color.red_rank));
                            tvMarketValue.setTextColor(context.getResources().getColor(R.color.red_rank));
                        } else if (updown < 0) {
                            tvUpdown.setTextColor(context.getResources().getColor(R.color.green_rank));
                            tvMarketValue.setTextColor(context.getResources().getColor(R.color.green_rank));
                        } else if (updown == 0) {
                            tvUpdown.setTextColor(context.getResources().getColor(R.color.gray_rank_mn));
                            tvMarketValue.setTextColor(context.getResources().getColor(R.color.gray_rank_mn));
                        }
                        tvMarketValue.setText(StrConvertTool.formatBigNumber(Double.parseDouble(item.getValue())));
                        // The change is a fraction scaled to a percent, so 0.0123 becomes 1.23
                        // before formatting.
                        tvUpdown.setText(StrConvertTool.fmtDouble2(updown * 100) + "%");
                    }
                    // The top three positions get gold, silver and copper medals; the rest hide
                    // the medal view.
                    if (position == 0) {
                        ivRank.setVisibility(View.VISIBLE);
                        ivRank.setImageResource(R.drawable.gold);
                    } else if (position == 1) {
                        ivRank.setVisibility(View.VISIBLE);
                        ivRank.setImageResource(R.drawable.silver);
                    } else if (position == 2) {
                        ivRank.setVisibility(View.VISIBLE);
                        ivRank.setImageResource(R.drawable.copper);
                    } else {
                        ivRank.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (position == visibleLimit) {
            // The same moreView instance is returned every time, so it keeps its click listener.
            convertView = moreView;
        }
        return convertView;
    }

}
