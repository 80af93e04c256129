/*
 * Queues each response from any thread onto the main looper and hands it to the current listener
 * there.
 */
package gnnt.MEBS.FrameWork.PostUI;

import android.os.Handler;
import android.os.Looper;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 把任务线程收到的返回数据转到UI线程，交给监听器
 */
public class RepVOPostHandler {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnReceiveRepVOListener listener;

	public void setOnReceiveRepVOListener(OnReceiveRepVOListener listener) {
		this.listener = listener;
	}

	public void postRepVO(final RepVO repVO) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Checked when the message runs, not when it is posted, so with no listener set
				// the response is dropped.
				if (listener != null) {
					listener.onReceiveRepVO(repVO);
				}
			}
		});
	}
}
