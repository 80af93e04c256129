/*
 * A drag-sortable grid of markets, with a plain text tile showing each market's name. When a drag
 * ends, moveItem reorders the list it was given, redraws the grid and writes the list as JSON into
 * the owning activity's marketJson field. The constructor and setMarkets keep the caller's list
 * object, so the caller sees every reorder.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.activity.ProdamationSetActivity;

import java.util.List;

public class MarketDragAdapter extends DragSortBaseAdapter {

	private ProdamationSetActivity activity;
	private List<MarketResponseVO.MarketInfo> markets;

	boolean dragEnabled = true;

	@Override
	public Object getItem(int i) {
		return getMarket(i);
	}

	public MarketDragAdapter(ProdamationSetActivity context, List<MarketInfo> mList) {
		markets = mList;
		this.activity = context;
	}

	@Override
	public int getCount() {
		return markets == null ? 0 : markets.size();
	}

	public MarketResponseVO.MarketInfo getMarket(int position) {
		// A null or empty list gives null instead of throwing. Any other out-of-range position
		// still throws from List.get.
		return (markets != null && markets.size() != 0 ? markets.get(position) : null);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Every call inflates a new tile and ignores the recycled view, so no tile state carries
		// over between positions.
		View newView = LayoutInflater.from(activity).inflate(R.layout.np_prodamation_gridview_item, null);
		MarketResponseVO.MarketInfo marketInfoItem = markets.get(i);
		TextView tvName = (TextView) newView.findViewById(R.id.tvName);
		tvName.setVisibility(View.VISIBLE);
		tvName.setText(marketInfoItem.getName());
		tvName.setMaxLines(2);
		tvName.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.unchecked));
		tvName.setTextColor(activity.getResources().getColor(R.color.black));

		return newView;
	}

	/**
	 * 拖动变更
	 */
	@Override
	public void moveItem(int startPosition, int endPosition) {
		// The item is inserted at its new place before the old copy is removed. For [A,B,C,D],
		// moving 1 to 3 adds B at index 4, giving [A,B,C,D,B], then removes index 1, giving
		// [A,C,D,B]. Moving 3 to 1 adds D at index 1, giving [A,D,B,C,D], then removes index 4,
		// giving [A,D,B,C].
		final MarketInfo item = getMarket(startPosition);
		if (startPosition < endPosition) {
			markets.add(endPosition + 1, item);
			markets.remove(startPosition);
		} else {
			markets.add(endPosition, item);
			markets.remove(startPosition + 1);
		}
		notifyDataSetChanged();
		saveMarkets();
	}

	public List<MarketInfo> getMarkets() {
		return markets;
	}

	public void setMarkets(List<MarketInfo> mList) {
		markets = mList;
	}

	public List<MarketInfo> getMarketItems() {
		return markets;
	}

	public void saveMarkets() {
		// 保存市场设置
		Gson gson = new Gson();
		// A null or empty list leaves marketJson set to this initial string rather than a JSON
		// array.
		String market = "";
		if (markets != null && markets.size() > 0) {
			market = gson.toJson(markets);
		}
		activity.marketJson = market;
	}

}
