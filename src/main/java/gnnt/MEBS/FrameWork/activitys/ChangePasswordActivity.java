/*
 * Changes the current trader's password on the trade server the user is logged into. The OK button
 * runs changePassword, which validates the three fields and builds a ChangePasswordReqVO from
 * AppSession's LogonMarketInfo. It then sends the request on a new thread through that trade
 * module's HttpCommunicate, and postRepVOToUI hands the reply to onReceiveRepVOListener.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.request.trade.ChangePasswordReqVO;
import gnnt.MEBS.FrameWork.VO.response.trade.ChangePasswordRepVO;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 修改密码：在已登录的交易服务器上修改当前交易员的密码
 */
public class ChangePasswordActivity extends BaseActivity {
	private EditText etOldPwd, etNewPwd, etConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password_layout);
		initTitle(getText(R.string.title_change_pwd));
		etOldPwd = (EditText) findViewById(R.id.etOldPwd);
		etNewPwd = (EditText) findViewById(R.id.etNewPwd);
		etConfirm = (EditText) findViewById(R.id.etConfirm);
		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePassword();
			}
		});
		// Registered in onCreate, so the listener is in place before the OK button can send
		// anything.
		setOnReceiveRepVOListener(onReceiveRepVOListener);
	}

	/**
	 * 三项都须填写且两次新密码一致，才向交易服务器发送修改请求
	 */
	private void changePassword() {
		// The || chain stops at the first empty field, so only that field gets an error and focus.
		if (isEmpty(etOldPwd, getText(R.string.oldpwd_isempty)) || isEmpty(etNewPwd, getText(R.string.newpwd_isempty))
				|| isEmpty(etConfirm, getText(R.string.confirm_isempty))) {
			return;
		}
		// The passwords are compared untrimmed, so "abc " and "abc" do not match.
		if (!etNewPwd.getText().toString().equals(etConfirm.getText().toString())) {
			etConfirm.setError(getText(R.string.passwordNotidentical));
			etConfirm.requestFocus();
			return;
		}
		// The session data and field text are read on the UI thread and captured in final locals
		// before the worker starts.
		final LogonMarketInfo logonMarketInfo = AppSession.getInstance().getLogonMarketInfo();
		final ChangePasswordReqVO reqVO = new ChangePasswordReqVO();
		reqVO.setUserID(logonMarketInfo.getMarketInfo().getTraderID());
		reqVO.setSessionID(logonMarketInfo.getSessionID());
		reqVO.setOldPassword(etOldPwd.getText().toString());
		reqVO.setNewPassword(etNewPwd.getText().toString());
		new Thread() {
			public void run() {
				// Blocking network call, so it runs off the UI thread; its result goes back
				// through postRepVOToUI.
				postRepVOToUI(logonMarketInfo.getLogonTradeModelInfo().getHttpCommunicate().getResponseVO(reqVO));
			}
		}.start();
	}

	private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO vo) {
			// The cast holds because this screen sends only ChangePasswordReqVO.
			ChangePasswordRepVO repVO = (ChangePasswordRepVO) vo;
			if (repVO.getResult().getRetCode() >= 0) {
				Toast.makeText(ChangePasswordActivity.this, R.string.changePwdSuccess, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				showMessage(repVO.getResult().getRetMessage(), null);
			}
		}
	};
}
