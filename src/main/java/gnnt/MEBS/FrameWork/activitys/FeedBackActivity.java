/*
 * Collects a feedback type, text and contact and submits them as the logged-in user. submit
 * validates the text, fills a FeedBackRequestVO with the pinsCode and session number from
 * AppSession's LogonUserInfo, and queues a RequestTask on MainService. The reply comes back
 * through onReceiveRepVOListener.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.request.FeedBackRequestVO;
import gnnt.MEBS.FrameWork.VO.response.FeedBackResponseVO;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 意见反馈：反馈类型、内容和联系方式以当前用户身份发给框架服务器
 */
public class FeedBackActivity extends BaseActivity {
	private RadioGroup styleGroup;
	private EditText etContent, etContact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_layout);
		initTitle(getText(R.string.feedback_title));
		styleGroup = (RadioGroup) findViewById(R.id.feedback_style_group);
		etContent = (EditText) findViewById(R.id.feedback_edit);
		etContact = (EditText) findViewById(R.id.feedback_contact_edit);
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		setOnReceiveRepVOListener(onReceiveRepVOListener);
	}

	private void submit() {
		// Only the content is required; an empty contact field is sent as an empty string.
		if (isEmpty(etContent)) {
			return;
		}
		FeedBackRequestVO requestVO = new FeedBackRequestVO();
		requestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		requestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		int checked = styleGroup.getCheckedRadioButtonId();
		// Maps the checked button to a type: suggest gives 2 and other gives 3. Anything else,
		// including no selection at all (-1), gives 1.
		requestVO.setType(checked == R.id.feedback_style_suggest ? 2 : checked == R.id.feedback_style_other ? 3 : 1);
		requestVO.setContent(etContent.getText().toString().trim());
		requestVO.setContact(etContact.getText().toString().trim());
		MainService.addTask(new RequestTask(this, requestVO));
	}

	private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO vo) {
			final FeedBackResponseVO responseVO = (FeedBackResponseVO) vo;
			// The server's message is shown whatever the outcome. The code is checked only after
			// the user confirms: 0 or more closes the screen, and anything lower keeps it open so
			// the text can be sent again.
			showMessage(responseVO.getResult().getRetMessage(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (responseVO.getResult().getRetCode() >= 0) {
						finish();
					}
				}
			});
		}
	};
}
