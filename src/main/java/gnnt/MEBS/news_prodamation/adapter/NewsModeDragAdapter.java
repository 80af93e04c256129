/*
 * A drag-sortable list of selected news modes, with one freshly inflated row per position showing
 * the mode's name. setModes keeps the caller's list, and moveItem reorders that same list in
 * place, so the caller sees the new order through its own reference or getModes.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;

import java.util.List;

public class NewsModeDragAdapter extends DragSortBaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<NewsModeResponseVO.NewsMode> modes;

	@Override
	public Object getItem(int i) {
		return getMode(i);
	}

	public NewsModeDragAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return modes == null ? 0 : modes.size();
	}

	public NewsModeResponseVO.NewsMode getMode(int position) {
		// Only a null list is guarded. A position outside a non-null list throws from List.get.
		return modes == null ? null : modes.get(position);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		// A new row is inflated on every call, which is why the lint warning about missing view
		// recycling is suppressed.
		View newView = inflater.inflate(R.layout.np_item_news_order_select, viewGroup, false);
		TextView tvOrderName = (TextView) newView.findViewById(R.id.tv_news_order_name);
		tvOrderName.setText(modes.get(i).getName());

		return newView;
	}

	@Override
	public void moveItem(int startPosition, int endPosition) {
		// A negative start or end position leaves the list untouched and triggers no refresh.
		if (startPosition < 0 || endPosition < 0) {
			return;
		}
		final NewsModeResponseVO.NewsMode model = getMode(startPosition);
		// Insert-then-remove: for [A,B,C], moving 0 to 2 adds A at index 3, giving [A,B,C,A], then
		// removes index 0, giving [B,C,A].
		if (startPosition < endPosition) {
			modes.add(endPosition + 1, model);
			modes.remove(startPosition);
		} else {
			modes.add(endPosition, model);
			modes.remove(startPosition + 1);
		}
		notifyDataSetChanged();
	}

	public List<NewsModeResponseVO.NewsMode> getModes() {
		return modes;
	}

	public void setModes(List<NewsModeResponseVO.NewsMode> mModelList) {
		modes = mModelList;
		notifyDataSetChanged();
	}
}
