/*
 * Shows a ranking list of markets, with one row for each MarketInfo in the list given to the
 * constructor. getView reuses a recycled row when one is passed in. It loads the market icon from
 * the session's logo base URL with disk caching and a default image, then writes the name, value,
 * range, state and trade figures into the row. The sign of the parsed range picks red with an up
 * arrow, green with a down arrow, or black with no arrow. The list is kept by reference, so later
 * changes to it show up through getCount and getView.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.tools.GnntImageLoader;
import gnnt.MEBS.gnntUtil.tools.ImageLoaderOptions;

import java.util.ArrayList;

public class RankingListAdapter extends BaseAdapter
{
	/**
	 * Read directly by getCount, getItemAt and getView, so it must not be null.
	 */
	ArrayList<MarketInfo> items;
	BaseActivity activity;
	private GnntImageLoader imageLoader;
	private ImageLoaderOptions imageOptions;
	private String imageBaseUrl;

	public RankingListAdapter(BaseActivity activity, ArrayList<MarketInfo> items)
	{
		this.activity = activity;
		this.items = items;
		this.imageLoader = GnntImageLoader.getInstance(activity);
		this.imageOptions = new ImageLoaderOptions(activity);
		imageOptions.setCacheOnDisk(true);
		imageOptions.setDefaultImageRes(R.drawable.market_defalut);
		this.imageBaseUrl = AppSession.getInstance().getLogoBaseUrl();
	}

	public int getCount()
	{
		return this.items.size();
	}

	public MarketInfo getItemAt(int position)
	{
		return this.items.get(position);
	}

	public long getItemId(int position)
	{
		// The row position serves as its id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// When the ListView passes no recycled row, a new one is inflated. Otherwise every text,
		// colour and the divider visibility below are overwritten, so nothing from the row's
		// earlier item remains.
		if (convertView == null)
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.rankinglist_list_item, parent, false);
		ImageView ivMarketIcon = (ImageView)convertView.findViewById(R.id.ivMarketIcon);
		TextView tvMarketName = (TextView)convertView.findViewById(R.id.tvMarketName);
		TextView tvMarketValueLable = (TextView)convertView.findViewById(R.id.tvMarketValueLable);
		TextView tvMarketValue = (TextView)convertView.findViewById(R.id.tvMarketValue);
		TextView tvRange = (TextView)convertView.findViewById(R.id.tvRange);
		TextView tvState = (TextView)convertView.findViewById(R.id.tvState);
		TextView tvTradeCount = (TextView)convertView.findViewById(R.id.tvTradeCount);
		TextView tvTradeAmount = (TextView)convertView.findViewById(R.id.tvTradeAmount);
		MarketInfo item = this.items.get(position);
		imageLoader.displayImage(ivMarketIcon, imageBaseUrl+item.getMarketIcon(), imageOptions);
		tvMarketName.setText(item.getMarketName());
		// range must be a numeric string. "1.25" makes the row red with an up arrow and shows
		// "1.25%", "-0.5" makes it green with a down arrow, and "0" makes it black with no arrow.
		// A string that does not parse throws NumberFormatException.
		Double dRange = Double.parseDouble(item.getRange());
		if (dRange > 0.0D) {
			tvMarketValueLable.setTextColor(this.activity.getResources().getColor(R.color.red));
			tvMarketValue.setTextColor(this.activity.getResources().getColor(R.color.red));
			tvMarketValue.setText(item.getMarketValue() + "↑");
			tvRange.setTextColor(this.activity.getResources().getColor(R.color.red));
		} else if (dRange < 0.0D) {
			tvMarketValueLable.setTextColor(this.activity.getResources().getColor(R.color.green));
			tvMarketValue.setTextColor(this.activity.getResources().getColor(R.color.green));
			tvMarketValue.setText(item.getMarketValue() + "↓");
			tvRange.setTextColor(this.activity.getResources().getColor(R.color.green));
		} else {
			tvMarketValueLable.setTextColor(this.activity.getResources().getColor(R.color.black));
			tvMarketValue.setTextColor(this.activity.getResources().getColor(R.color.black));
			tvMarketValue.setText(item.getMarketValue());
			tvRange.setTextColor(this.activity.getResources().getColor(R.color.black));
		}
		tvRange.setText(item.getRange() + "%");
		// The state is wrapped in brackets, so "open" becomes "[open]".
		tvState.setText("[" + item.getState() + "]");
		// Appending "" turns a null amount or count into the text "null".
		tvTradeAmount.setText(item.getTradeAmount() + "");
		tvTradeCount.setText(item.getTradeCount() + "");
		View viewDivider = convertView.findViewById(R.id.viewDivider);
		// The divider is hidden only under the last row. It is set visible on every other row
		// because a recycled row may carry a hidden one.
		if (position == getCount() - 1)
			viewDivider.setVisibility(View.GONE);
		else
			viewDivider.setVisibility(View.VISIBLE);
		return convertView;
	}

	/**
	 * Plain holder for one market's data. All figures except the id are kept as strings, and range
	 * must parse as a number for getView.
	 */
	public static class MarketInfo
	{
		private int marketId;
		private String marketName;
		private String marketIcon;
		private String marketValue;
		private String range;
		private String tradeAmount;
		private String tradeCount;
		private String state;

		public int getMarketId()
		{
			return marketId;
		}

		public void setMarketId(int marketId)
		{
			this.marketId = marketId;
		}

		public String getMarketName()
		{
			return this.marketName;
		}

		public void setMarketName(String marketName)
		{
			this.marketName = marketName;
		}

		public String getMarketValue()
		{
			return this.marketValue;
		}

		public void setMarketValue(String marketValue)
		{
			this.marketValue = marketValue;
		}

		public String getRange()
		{
			return this.range;
		}

		public void setRange(String range)
		{
			this.range = range;
		}

		public String getTradeAmount()
		{
			return this.tradeAmount;
		}

		public void setTradeAmount(String tradeAmount)
		{
			this.tradeAmount = tradeAmount;
		}

		public String getTradeCount()
		{
			return this.tradeCount;
		}

		public void setTradeCount(String tradeCount)
		{
			this.tradeCount = tradeCount;
		}

		public String getState()
		{
			return this.state;
		}

		public void setState(String state)
		{
			this.state = state;
		}

		public String getMarketIcon()
		{
			return marketIcon;
		}

		public void setMarketIcon(String marketIcon)
		{
			this.marketIcon = marketIcon;
		}

		public String toString()
		{
			return "RankingLVItem->MarketInfo [ID=" + this.marketId + ", NAME=" + this.marketName + ", LOGO=" + this.marketIcon + ", marketValue" + this.marketValue + ", Arange=" + this.range + ", state=" + this.state +", tradeAmount"+this.tradeAmount+ ", "+" tradeCount"+ this.tradeCount + "]";
		}
	}

	/**
	 * Delegates to getItemAt, so an out-of-range position throws from the list.
	 */
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
}
