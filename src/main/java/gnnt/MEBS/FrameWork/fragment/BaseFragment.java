package gnnt.MEBS.FrameWork.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.PostUI.RepVOPostHandler;
import gnnt.MEBS.HttpTrade.VO.RepVO;

public class BaseFragment extends Fragment implements PostUICallback {
	protected String tag = this.getClass().getName();
	
	private RepVOPostHandler postUI;

	protected void setOnReceiveRepVOListener(OnReceiveRepVOListener listener) {
		postUI.setOnReceiveRepVOListener(listener);
	}

	@Override
	public void postRepVOToUI(RepVO vo) {
		postUI.postRepVO(vo);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// postUI is created only here, so setOnReceiveRepVOListener and postRepVOToUI must not be called
		// before this method has run.
		postUI = new RepVOPostHandler();
	}

	public boolean isEnabled() {
		return true;
	}

	/**
	 * Lets the hosting activity offer a back press to the fragment first.
	 * 
	 * @return true when the activity may go on with the back press, false when the fragment used it
	 */
	public boolean handleBackPressed() {
		return true;
	}
}
