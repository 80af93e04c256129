/*
 * Supplies a plain ListView as the pull-to-refresh base's inner view and tells the base when a
 * pull may begin: only when the list is scrolled fully to its top. Adapter and empty-view calls go
 * straight to that inner list.
 */
package gnnt.MEBS.news_prodamation.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		ListView listView = getRefreshableView();
		View first = listView.getChildAt(0);
		// An empty list, with no child views, always allows the pull; otherwise the first visible
		// row must be item 0 and must not be scrolled above the top padding.
		return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setEmptyView(View emptyView) {
		getRefreshableView().setEmptyView(emptyView);
	}
}
