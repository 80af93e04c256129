/*
 * Logs a user into the framework server. logon validates the fields, saves the trimmed user ID and
 * queues a LogonRequestVO as a RequestTask on MainService. When the reply reaches
 * onReceiveRepVOListener and succeeds, it builds a LogonUserInfo from the saved ID and the return
 * code and stores it in AppSession. It then opens ActivateActivity and closes this screen.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.LogonUserInfo;
import gnnt.MEBS.FrameWork.VO.request.LogonRequestVO;
import gnnt.MEBS.FrameWork.VO.response.LogonResponseVO;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 用户登录：登录成功后保存用户信息并进入激活界面
 */
public class LoginActivity extends BaseActivity {
	private EditText etUsername, etPassword;
	/**
	 * Saved at request time because LogonResponseVO carries no user ID.
	 */
	private String userID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		etUsername = (EditText) findViewById(R.id.etUsername);
		etPassword = (EditText) findViewById(R.id.etPassword);
		findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				logon();
			}
		});
		setOnReceiveRepVOListener(onReceiveRepVOListener);
	}

	/**
	 * 用户名、密码不能为空，否则提示；都已填写则发送登录请求
	 */
	private void logon() {
		if (isEmpty(etUsername) || isEmpty(etPassword)) {
			return;
		}
		userID = etUsername.getText().toString().trim();
		LogonRequestVO requestVO = new LogonRequestVO();
		requestVO.setUserID(userID);
		// The user ID is trimmed but the password is not, so surrounding spaces in a password
		// count.
		requestVO.setPassword(etPassword.getText().toString());
		MainService.addTask(new RequestTask(this, requestVO));
	}

	private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO vo) {
			// Any other reply type is ignored.
			if (vo instanceof LogonResponseVO) {
				LogonResponseVO logonResponseVO = (LogonResponseVO) vo;
				// 返回码不小于0为成功，其值即用户会话号
				if (logonResponseVO.getResult().getRetCode() >= 0) {
					LogonUserInfo info = new LogonUserInfo();
					info.setUserID(userID);
					info.setSessionID(logonResponseVO.getResult().getRetCode());
					AppSession.getInstance().setLogonUserInfo(info);
					startActivity(new Intent(LoginActivity.this, ActivateActivity.class));
					// finish drops the login screen, so pressing back from the activation screen
					// does not return here.
					finish();
				} else {
					showMessage(logonResponseVO.getResult().getRetMessage(), null);
				}
			}
		}
	};
}
