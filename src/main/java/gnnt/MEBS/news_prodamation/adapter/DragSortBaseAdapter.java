package gnnt.MEBS.news_prodamation.adapter;

import android.widget.BaseAdapter;

/**
 * 可拖动排序列表的适配器：拖动结束时把 from 位置的项移到 to 位置。
 */
public abstract class DragSortBaseAdapter extends BaseAdapter {

	public abstract void moveItem(int from, int to);
}
