package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;

import gnnt.MEBS.FrameWork62.R;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password_layout);
		initTitle(getText(R.string.title_change_pwd));
	}
}
