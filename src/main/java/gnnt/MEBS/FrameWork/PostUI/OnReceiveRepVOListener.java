/*
 * Callback that RepVOPostHandler invokes on the main thread.
 */
package gnnt.MEBS.FrameWork.PostUI;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 在UI线程中接收通讯返回的数据
 */
public interface OnReceiveRepVOListener {
	void onReceiveRepVO(RepVO repVO);
}
