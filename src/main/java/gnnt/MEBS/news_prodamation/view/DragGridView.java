/*
 * Grid whose items the user reorders by dragging. A long press records the pressed position, and
 * while it is set every touch event is taken over until the finger lifts or the gesture is
 * cancelled. On release over a different item, the adapter is asked to move the item there. The
 * grid itself then gets a cancel, so the press does not also count as a click.
 */
package gnnt.MEBS.news_prodamation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import gnnt.MEBS.news_prodamation.adapter.DragSortBaseAdapter;

/**
 * 可拖动排序的网格：长按一项后拖到另一项上松手，由DragSortBaseAdapter.moveItem移动
 */
public class DragGridView extends GridView {
	/**
	 * INVALID_POSITION means no drag is in progress, and touches then get the normal GridView
	 * handling.
	 */
	private int dragPosition = INVALID_POSITION;

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dragPosition = position;
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int target = pointToPosition((int) ev.getX(), (int) ev.getY());
			// A cancel, a release outside every item, or a release on the starting item ends the
			// drag without moving anything.
			if (action == MotionEvent.ACTION_UP && target != INVALID_POSITION && target != dragPosition) {
				((DragSortBaseAdapter) getAdapter()).moveItem(dragPosition, target);
			}
			dragPosition = INVALID_POSITION;
			// 网格自身按取消结束这次按压，不再当作点击
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		return true;
	}
}
