package gnnt.MEBS.FrameWork.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.PostUI.RepVOPostHandler;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 界面的基类：任务返回的数据转到UI线程交给监听器；创建时入ActivityStack，销毁时移出
 */
public class BaseActivity extends FragmentActivity implements PostUICallback {
	protected String tag = this.getClass().getName();

	private RepVOPostHandler postUI = new RepVOPostHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	public void setOnReceiveRepVOListener(OnReceiveRepVOListener listener) {
		postUI.setOnReceiveRepVOListener(listener);
	}

	@Override
	public void postRepVOToUI(RepVO repVO) {
		postUI.postRepVO(repVO);
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
