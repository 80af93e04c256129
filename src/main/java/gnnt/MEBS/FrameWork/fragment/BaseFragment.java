package gnnt.MEBS.FrameWork.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.PostUI.PostUIDispatcher;
import gnnt.MEBS.HttpTrade.VO.RepVO;

public class BaseFragment extends Fragment implements PostUICallback {
	protected String tag = this.getClass().getName();
	
	private PostUIDispatcher postUI;

	@Override
	public Activity getActivity() {
		return q();
	}

	protected void addReceiveListener(OnReceiveRepVOListener listener) {
		postUI.addListener(listener);
	}

	@Override
	public void postRepVOToUI(RepVO vo) {
		postUI.post(vo);
	}
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// postUI is created only here, so addReceiveListener and postRepVOToUI must not be called
		// before this method has run.
		postUI = new PostUIDispatcher();
	}

	public boolean isEnabled() {
		return true;
	}
}
