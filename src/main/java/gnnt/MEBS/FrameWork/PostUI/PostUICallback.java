package gnnt.MEBS.FrameWork.PostUI;

import android.app.Activity;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 任务执行完毕后，把通讯返回的数据交给界面
 */
public interface PostUICallback {
	/**
	 * 在任务线程中调用，实现类负责转到UI线程
	 */
	void postRepVOToUI(RepVO repVO);

	/**
	 * @return 发起任务的界面
	 */
	Activity getActivity();
}
