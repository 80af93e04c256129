/*
 * ViewPager that turns pages by itself. While polling is on, a runnable posted on the view moves
 * one page forward every POLL_INTERVAL, wraps from the last page to the first, and then reposts
 * itself. The chain runs from startPolling, which attach also calls, until setPoll(false) or
 * detach removes the pending runnable.
 */
package gnnt.MEBS.news_prodamation.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * 自动轮播的ViewPager：轮播开启后每隔几秒翻到下一页，到最后一页后回到第一页。
 */
public class PollViewPager extends ViewPager {

	/** 翻页间隔（毫秒） */
	private static final long POLL_INTERVAL = 4000;

	private boolean poll = false;

	private final Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			// Ends the chain without reposting once polling is off.
			if (!poll) {
				return;
			}
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				int next = getCurrentItem() + 1;
				// With 3 pages, on page 2 next is 3, which is not below the count, so the pager
				// goes back to page 0. With 0 or 1 page it never turns, but the timer keeps
				// reposting.
				setCurrentItem(next < adapter.getCount() ? next : 0, true);
			}
			postDelayed(this, POLL_INTERVAL);
		}
	};

	public PollViewPager(Context context) {
		super(context);
	}

	/**
	 * 开关轮播；关闭时立即停止，开启后由 startPolling 开始。
	 */
	public void setPoll(boolean poll) {
		this.poll = poll;
		if (!poll) {
			removeCallbacks(pollTask);
		}
	}

	public void startPolling() {
		// Removing any pending run first keeps repeated calls from queuing a second runnable and
		// doubling the page rate.
		removeCallbacks(pollTask);
		if (poll) {
			postDelayed(pollTask, POLL_INTERVAL);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 作为列表头时滚出再滚回会重新挂上窗口，此时继续轮播
		startPolling();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(pollTask);
		super.onDetachedFromWindow();
	}
}
