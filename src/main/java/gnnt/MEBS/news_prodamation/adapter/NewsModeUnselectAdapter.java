/*
 * Lists news modes as rows of names, reusing rows through a holder kept in each view's tag.
 * setModes keeps the caller's list without copying it and refreshes the list view.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;

import java.util.List;

public class NewsModeUnselectAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<NewsModeResponseVO.NewsMode> modes;

	public NewsModeUnselectAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return modes == null ? 0 : modes.size();
	}

	@Override
	public Object getItem(int i) {
		return getMode(i);
	}

	public NewsModeResponseVO.NewsMode getMode(int position) {
		// There is no null check, so this is only valid while getCount is above zero.
		return modes.get(position);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ModeViewHolder holder;
		// A holder is made only for a freshly inflated row. A recycled row carries its holder in
		// the tag.
		if (view == null) {
			holder = new ModeViewHolder();
			view = inflater.inflate(R.layout.np_item_news_order_unselect, viewGroup, false);
			holder.nameView = (TextView) view.findViewById(R.id.tv_news_order_name);
			view.setTag(holder);
		} else {
			holder = (ModeViewHolder) view.getTag();
		}
		// The name is set on every call, whether the row is new or recycled, so reused rows never
		// show a stale mode.
		holder.nameView.setText(modes.get(i).getName());
		return view;
	}

	public List<NewsModeResponseVO.NewsMode> getModes() {
		return modes;
	}

	public void setModes(List<NewsModeResponseVO.NewsMode> mModelList) {
		modes = mModelList;
		notifyDataSetChanged();
	}

	static class ModeViewHolder {
		TextView nameView;
	}
}
