/*
 * Adapts a list of trade servers to rows of android.R.layout.simple_list_item_1, each showing the
 * server's trade name. A Spinner can use it too, because BaseAdapter's drop-down view defaults to
 * getView.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO;

import java.util.ArrayList;

/**
 * 交易服务器列表（Spinner 和 ListView 共用），每行显示服务器名称。
 */
public class TradeServerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<TradeServerInfoResponseVO.TradeServerInfo> tradeServers;

	public TradeServerAdapter(Context context, ArrayList<TradeServerInfoResponseVO.TradeServerInfo> tradeServers) {
		this.inflater = LayoutInflater.from(context);
		this.tradeServers = tradeServers;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return tradeServers == null ? 0 : tradeServers.size();
	}

	@Override
	public TradeServerInfoResponseVO.TradeServerInfo getItem(int position) {
		return tradeServers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of simple_list_item_1 is a TextView, which is why the cast below works.
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getTradeName());
		return convertView;
	}
}
