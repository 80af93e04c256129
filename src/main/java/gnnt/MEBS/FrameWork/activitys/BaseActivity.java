/*
 * Base for the screens here: it registers each activity with ActivityStack on create and removes
 * it on destroy. It implements PostUICallback, so a worker or task calls postRepVOToUI and
 * RepVOPostHandler delivers the reply to the listener given to setOnReceiveRepVOListener. It also
 * supplies a title bar with a back button, checks for empty fields, a one-button message dialog
 * and a WebView page loader.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.PostUI.RepVOPostHandler;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * 界面的基类：任务返回的数据转到UI线程交给监听器；创建时入ActivityStack，销毁时移出
 */
public class BaseActivity extends FragmentActivity implements PostUICallback {
	/**
	 * Holds the class name of the concrete subclass, not BaseActivity.
	 */
	protected String tag = this.getClass().getName();

	/**
	 * One handler per screen. Every reply posted to this screen goes to the single listener, so a
	 * screen that could receive other reply types must check the type, as LoginActivity does.
	 */
	private RepVOPostHandler postUI = new RepVOPostHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed after super.onCreate; onDestroy removes it again, so a destroyed screen leaves
		// the stack.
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

	/**
	 * 标题栏：显示标题，返回按钮关闭本界面
	 */
	protected void initTitle(CharSequence title) {
		((TextView) findViewById(R.id.title)).setText(title);
		// Back only finishes this activity, which returns to the previous screen in the task.
		findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 输入框为空时以其提示作为错误提示，并让它获得焦点
	 * 
	 * @return 是否为空
	 */
	protected boolean isEmpty(EditText editText) {
		return isEmpty(editText, editText.getHint());
	}

	/**
	 * 输入框为空时显示给定的错误提示，并让它获得焦点
	 * 
	 * @return 是否为空
	 */
	protected boolean isEmpty(EditText editText, CharSequence error) {
		// The text is trimmed before its length is checked, so whitespace-only input counts as
		// empty: "  " fails, " a " passes.
		if (editText.getText().toString().trim().length() == 0) {
			editText.setError(error);
			editText.requestFocus();
			return true;
		}
		return false;
	}

	/**
	 * 只有确定按钮的提示框，不能用返回键取消
	 * 
	 * @param listener
	 *            点确定后执行，为null时只关闭提示框
	 */
	public void showMessage(String message, DialogInterface.OnClickListener listener) {
		DialogTool.createMessageDialog(this, getString(R.string.confirmDialogTitle), message,
				getString(R.string.confirmDialogPositiveBtnName), listener, -1).show();
	}

	/**
	 * 在WebView中显示网页，页内链接仍在本界面打开
	 */
	protected void showPage(int webViewId, String url) {
		WebView webView = (WebView) findViewById(webViewId);
		// JavaScript is enabled before loadUrl so that scripts run on the first load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}
}
