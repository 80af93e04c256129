package gnnt.MEBS.news_prodamation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.PostUI.RepVOPostHandler;
import gnnt.MEBS.HttpTrade.VO.RepVO;

public class BaseNewsFragment extends Fragment implements PostUICallback {

  private RepVOPostHandler poster;

  protected void setReceiveListener(OnReceiveRepVOListener listener) {
    poster.setOnReceiveRepVOListener(listener);
  }

  // 将响应交给处理器转发给监听器
  @Override
  public void postRepVOToUI(RepVO repVO) {
    poster.postRepVO(repVO);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // poster exists only from here on. Subclasses must call super.onCreate before setReceiveListener, and
    // a response posted before this point hits a null handler.
    poster = new RepVOPostHandler();
  }

  public boolean isReady() {
    return true;
  }
}
