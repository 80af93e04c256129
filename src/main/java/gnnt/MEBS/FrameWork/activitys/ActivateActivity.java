/*
 * Activates the app for a user with a code sent by text message. The user requests a code for a
 * phone number, then types the received code and submits it. Each step is a queued RequestTask,
 * and all replies arrive in one listener that dispatches by reply type. The chain runs get-code,
 * then activate (which returns a pins code), then check-pins, which stores the pins code and a new
 * LogonUserInfo and queues a market-list request and a logout request. The market reply merges the
 * server's markets into the JSON kept in LoginPreferences and AppSession, then opens a main screen
 * and finishes. A three-minute CountDownTimer keeps the get-code button unclickable between
 * requests.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.LogonUserInfo;
import gnnt.MEBS.FrameWork.VO.request.ActiveRequestVO;
import gnnt.MEBS.FrameWork.VO.request.CheckPinsRequestVO;
import gnnt.MEBS.FrameWork.VO.request.GetActiveCodeRequestVO;
import gnnt.MEBS.FrameWork.VO.request.LogoutUserRequestVO;
import gnnt.MEBS.FrameWork.VO.request.MarketRequestVO;
import gnnt.MEBS.FrameWork.VO.response.ActiveResponseVO;
import gnnt.MEBS.FrameWork.VO.response.CheckPinsResponseVO;
import gnnt.MEBS.FrameWork.VO.response.GetActiveCodeResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork.utils.DeviceUtils;
import gnnt.MEBS.FrameWork.utils.LoginPreferences;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivateActivity extends BaseActivity {

	private Button btnActivate, btnGetActivateCode;
	private EditText etActivate, etPhone;
	private LinearLayout llPhone;
	/**
	 * pinsCode is set from the activate reply, then read by checkPinsCode, getMarket and the
	 * check-pins handler. phone starts as the PHONE intent extra and is overwritten on each
	 * get-code click.
	 */
	private String pinsCode, phone;
	private TimeCount time;
	/**
	 * Format string from resources, filled with the whole seconds left on each tick.
	 */
	private String balanceSeconds;
	private boolean phoneInputRequired = false;
	private TextView txtTitle;
	/**
	 * Read and written for the pins code, the market JSON and the market update time.
	 */
	private LoginPreferences spUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activate);
		spUtils = new LoginPreferences(this);
		// The PHONE extra may be absent; init() then asks the user to type a number.
		phone = getIntent().getStringExtra("PHONE");
		init();

	}

	private void init() {
		txtTitle = (TextView) findViewById(R.id.title);
		txtTitle.setText(getString(R.string.title_activate));

		btnActivate = (Button) findViewById(R.id.btnActivate);
		btnGetActivateCode = ((Button) findViewById(R.id.btnGetActivateCode));
		etActivate = (EditText) findViewById(R.id.etActivate);
		btnActivate.setOnClickListener(btnOnclickListener);
		btnGetActivateCode.setOnClickListener(btnOnclickListener);

		llPhone = (LinearLayout) findViewById(R.id.llPhone);
		etPhone = (EditText) findViewById(R.id.etPhone);
		// No phone passed in means the user must type one. phoneInputRequired turns on the
		// validation in the get-code click. A passed-in phone fills the hidden field, which the
		// requests read.
		if (TextUtils.isEmpty(phone)) {
			llPhone.setVisibility(View.VISIBLE);
			phoneInputRequired = true;
		} else {
			etPhone.setText(phone);
		}
		setOnReceiveRepVOListener(onReceiveRepVOListener);
		balanceSeconds = getString(R.string.balanceSeconds);
		// 180000 ms in total with a tick every 1000 ms; it is created here but started only after
		// a successful get-code reply.
		time = new TimeCount(3 * 60 * 1000, 1000);

	}

	private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {

		public void onReceiveRepVO(RepVO rep) {
			// Replies are told apart by their class, and each branch handles one step of the
			// chain.
			if (rep instanceof GetActiveCodeResponseVO) {
				// 获取激活码返回
				GetActiveCodeResponseVO getActiveCodeResponseVO = (GetActiveCodeResponseVO) rep;

				GnntLog.d(tag, "retCode="
						+ getActiveCodeResponseVO.getResult().getRetCode());

				// 如果返回为0
				if (getActiveCodeResponseVO.getResult().getRetCode() == 0) {
					// 弹出信息框，告知用户激活码已发送,请查收短信
					Toast.makeText(ActivateActivity.this,
							R.string.getActiveCodeInfo, Toast.LENGTH_LONG).show();
					// 开始计时
					time.start();
					// 不可继续点击按钮
					btnGetActivateCode.setClickable(false);
				} else {
					// 如果返回不为0，则将错误原因信息显示在对话框中
					Dialog dialog = DialogTool.createMessageDialog(ActivateActivity.this,
							getString(R.string.dialog_error_title),
							getActiveCodeResponseVO.getResult().getRetMessage(),
							getString(R.string.confirmDialogPositiveBtnName),
							new DialogInterface.OnClickListener() {

								// The button runs no action; the get-code button stays clickable
								// because the timer was not started.
								public void onClick(
										DialogInterface dialog,
										int which) {
								}
							}, -1);
					dialog.show();
				}
			} else if (rep instanceof ActiveResponseVO) {
				// 激活返回

				ActiveResponseVO activeResponseVO = (ActiveResponseVO) rep;

				GnntLog.d(tag, "retCode="
						+ activeResponseVO.getResult().getRetCode());

				// 如果返回码为0
				if (activeResponseVO.getResult().getRetCode() == 0) {

					// 则将激活码对应的32码取回
					pinsCode = activeResponseVO.getResult().getPinCode();

					// 调用32码登陆接口，并传32码
					checkPinsCode();
				} else {
					// 如果不为0，则将错误原因显示在提示框中
					Dialog dialog = DialogTool.createMessageDialog(ActivateActivity.this,
							getString(R.string.confirmDialogTitle),
							activeResponseVO.getResult().getRetMessage(),
							getString(R.string.confirmDialogPositiveBtnName),
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog,
										int which) {

									// Clears the rejected code so a new one can be typed.
									etActivate.setText("");

								}
							}, -1);
					dialog.show();
				}
			} else if (rep instanceof CheckPinsResponseVO) {
				// 32登陆返回
				CheckPinsResponseVO checkPinsResponseVO = (CheckPinsResponseVO) rep;
				GnntLog.d(tag, "retCode="
						+ checkPinsResponseVO.getResult().getRetCode());

				// 如果返回码不小于0，表示成功
				if (checkPinsResponseVO.getResult().getRetCode() >= 0) {

					// Success here is any return code of 0 or more, and that same code is stored
					// below as the session ID.
					spUtils.savePinsCode(pinsCode);

					LogonUserInfo logonuserinfo = new LogonUserInfo();
					logonuserinfo.setPinsCode(pinsCode);
					logonuserinfo.setUserID(checkPinsResponseVO.getResult()
							.getUserID());
					logonuserinfo.setName(checkPinsResponseVO.getResult()
							.getName());
					logonuserinfo.setPhone(checkPinsResponseVO.getResult()
							.getPhone());
					logonuserinfo.setMail(checkPinsResponseVO.getResult()
							.getMail());
					logonuserinfo
					.setSessionID(checkPinsResponseVO.getResult().getRetCode());
					// Replaces the session's logged-on user; getMarket and logoutUser read their
					// session and user IDs from this object.
					AppSession.getInstance().setLogonUserInfo(logonuserinfo);
					getMarket();
					// Queued right after the market request.
					logoutUser();
				} else {
					// 如果小于0，表示失败，将失败原因显示在提示框中
					Toast.makeText(
							ActivateActivity.this,
							getString(R.string.activeError)
							+ checkPinsResponseVO.getResult()
							.getRetMessage(), Toast.LENGTH_LONG).show();
				}
			} else if (rep instanceof MarketResponseVO) {
				// 获取市场信息返回
				MarketResponseVO marketResponse = (MarketResponseVO) rep;

				// 如果返回正确
				if (marketResponse.getResult().getRetCode() == 0) {

					// 如果返回的市场为null或返回的市场为空，则按sp中保存的市场信息赋值

					spUtils.setUpTime(marketResponse
							.getResult().getUpTime());
					// The update time is saved first. A missing or empty list keeps whatever
					// market JSON LoginPreferences already has and copies it into the session
					// unchanged.
					if ((marketResponse.getResultList() == null)
							|| (marketResponse.getResultList().getRecords() == null)
							|| (marketResponse.getResultList().getRecords()
									.size() <= 0)) {
						// 将Sp中的信息获取
						String spMarket = spUtils
								.getMarketJson();

						AppSession.getInstance().setMarketJson(spMarket);

					} else {
						// 否则将为服务器返回的信息赋值

						dealMarketInfo(marketResponse.getResultList()
								.getRecords());
					}
					Intent intent = new Intent();
					// A positive market ID opens the single-market screen and anything else opens
					// MainActivity; either way this screen finishes.
					if (AppSession.getInstance().getMarketID() > 0L) {
						intent.setClass(ActivateActivity.this,
								OneMarketMainActivity.class);
					} else {
						intent.setClass(ActivateActivity.this,
								MainActivity.class);
					}
					startActivity(intent);

					finish();
				} else {
					// 将服务器返回的错误原因显示在提示框中
					Dialog dialog = DialogTool.createMessageDialog(ActivateActivity.this, getString(R.string.confirmDialogTitle),
							marketResponse.getResult().getRetMessage(), getString(R.string.confirmDialogPositiveBtnName),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// A failed market reply ends the activity when the dialog
									// button is pressed.
									finish();
								}
							}, -1);
					dialog.show();
				}
			}

		}
	};

	private View.OnClickListener btnOnclickListener = new View.OnClickListener() {

		// Get-code checks the phone only when it had to be typed; activate only checks that the
		// code is not blank.
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btnGetActivateCode:

				if (phoneInputRequired) {
					// 如果第一次激活，则需要手动放入手机号码
					String mobile = etPhone.getText().toString();


					// Text that is empty after trim() counts as missing, and the hint text is
					// shown as the error.
					if ((mobile == null) || (mobile.trim().equals(""))) {
						etPhone.setError(etPhone.getHint());
						etPhone.requestFocus();
						break;
					}

					// Accepts exactly eleven digits starting with 1. "1" followed by ten digits
					// matches, while ten digits in total or a leading 2 fails. break leaves the
					// switch without sending anything.
					String str = "^1\\d{10}$";
					Pattern p = Pattern.compile(str);
					Matcher m = p.matcher(mobile);
					if (!m.matches()) {
						etPhone.setError(getString(R.string.mobileFormatError));
						etPhone.requestFocus();
						break;
					}
				}

				// 发送获取激活码请求
				GetActiveCodeRequestVO getActiveCodeRequestVO = new GetActiveCodeRequestVO();

				// 设置userId
				getActiveCodeRequestVO.setUserID(AppSession
						.getInstance().getLogonUserInfo()
						.getUserID());

				// 设置userSessionId
				getActiveCodeRequestVO
				.setSessionID(AppSession.getInstance()
						.getLogonUserInfo().getSessionID());
				// 将手机号码赋值给全局变量
				phone = etPhone.getText().toString();
				// 设置手机号码
				getActiveCodeRequestVO.setPhone(etPhone.getText().toString());

				// 市场Id

				getActiveCodeRequestVO.setMarketID(AppSession.getInstance().getMarketID());
				// 发起请求
				RequestTask rt = new RequestTask(ActivateActivity.this,
						getActiveCodeRequestVO);
				// The reply comes back as GetActiveCodeResponseVO.
				MainService.addTask(rt);
				break;

			case R.id.btnActivate:
				// 激活按钮操作区
				String activeCode = etActivate.getText().toString();
				// A code made only of spaces counts as blank; any other code is sent untrimmed.
				if ((activeCode == null) || (activeCode.trim().equals(""))) {
					etActivate.setError(etActivate.getHint());
					etActivate.requestFocus();
				} else {
					// 激活码可以提交
					ActiveRequestVO activeRequestVO = new ActiveRequestVO();

					// 设置激活码
					activeRequestVO.setActiveCode(activeCode);

					// 设置用户标识
					activeRequestVO.setUserID(AppSession.getInstance()
							.getLogonUserInfo().getUserID());

					// 设置userSessionId
					activeRequestVO
					.setSessionID(AppSession.getInstance()
							.getLogonUserInfo().getSessionID());

					// 市场号
					activeRequestVO.setMarketID(AppSession.getInstance()
							.getMarketID());

					// 手机号码
					activeRequestVO.setPhone(etPhone.getText().toString());

					// 设备ID
					activeRequestVO.setDeviceID(DeviceUtils
							.getDeviceID(ActivateActivity.this));

					// 发起请求
					RequestTask activeTask = new RequestTask(
							ActivateActivity.this, activeRequestVO);
					// The phone comes from etPhone, which holds either the passed-in number or the
					// typed one. It is not checked again here, so activate can be pressed before
					// get-code.
					MainService.addTask(activeTask);

				}

				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick and onFinish calls that would touch the button after the
		// activity is gone.
		time.cancel();
		super.onDestroy();
	}

	/**
	 * 定义一个倒计时的内部类
	 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Runs after the 180 seconds pass, restoring the button label and clicks.
			btnGetActivateCode.setText(R.string.btnGetActivateCode);
			// 重新设置按钮可以点击
			btnGetActivateCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division drops the fraction, so 59999 ms left shows 59.
			btnGetActivateCode.setText(String.format(balanceSeconds,
					millisUntilFinished / 1000));
		}
	}

	/**
	 * Sends the pins code from the activate reply together with this device's ID; the reply
	 * arrives as CheckPinsResponseVO.
	 */
	private void checkPinsCode() {
		CheckPinsRequestVO checkPinsRequestVO = new CheckPinsRequestVO();
		checkPinsRequestVO.setPinsCode(pinsCode);
		checkPinsRequestVO.setDeviceID(DeviceUtils
				.getDeviceID(this));
		RequestTask rt = new RequestTask(this, checkPinsRequestVO);
		rt.setDialogType(2);
		MainService.addTask(rt);
	}

	/**
	 * 
	 * 更新市场信息
	 */
	public void getMarket() {

		long uptime = spUtils
				.getUpTime();

		// An update time of 0 makes it clear the stored market JSON before requesting.
		if (uptime == 0L) {
			spUtils.clearMarketJson();
		}

		MarketRequestVO requestVO = new MarketRequestVO();

		// 设置市场Id

		requestVO.setMarketID(AppSession.getInstance().getMarketID());

		// 设置pinsCode
		requestVO.setPinsCode(pinsCode);

		// 设置userSessionId
		requestVO.setSessionID(AppSession.getInstance().getLogonUserInfo()
				.getSessionID());

		// 上次更新时间
		requestVO.setUptime(uptime);

		// 发送请求
		RequestTask rt = new RequestTask(this, requestVO);
		// The reply arrives as MarketResponseVO and is handled in the listener.
		MainService.addTask(rt);

	}

	/**
	 * Builds the market list stored as JSON in both AppSession and LoginPreferences. Without
	 * stored JSON it filters the server list itself, changing the caller's list in place. With
	 * stored JSON, each server market replaces the stored entry with the same market ID at the
	 * same index, or is appended if new. For example, stored [id 1, id 2] and server [id 2, id 3]
	 * give [1, new 2, 3]. Both paths drop markets with state 2, and they drop markets not marked
	 * to show only when the market ID is negative.
	 */
	public void dealMarketInfo(List<MarketInfo> marketList) {
		String marketInfoSp = spUtils
				.getMarketJson();

		int mid = AppSession.getInstance().getMarketID();

		Gson g = new Gson();

		if (TextUtils.isEmpty(marketInfoSp)) {

			// Walks backwards so a removal does not shift the entries still to be visited.
			for (int i = marketList.size() - 1; i >= 0; i--) {

				if ((marketList.get(i).getState() == 2)
						|| ((!marketList.get(i).getIsShow()) && (mid < 0))) {
					marketList.remove(i);
				}
			}
			String marketInfo_ = g.toJson(marketList);

			AppSession.getInstance().setMarketJson(marketInfo_);

			spUtils.setMarketJson(marketInfo_);
			return;
		}
		// TypeToken keeps the generic element type, so Gson builds MarketInfo objects.
		Type type = new TypeToken<List<MarketInfo>>() {
		}.getType();
		List<MarketInfo> marketSp = g.fromJson(marketInfoSp, type);
		for (int i = 0; i < marketList.size(); i++) {
			boolean isExist = false;
			for (int j = 0; j < marketSp.size(); j++) {
				if (marketSp.get(j).getMarketID() == marketList.get(i).getMarketID()) {
					isExist = true;
					// Removing and then adding at j keeps the market's position while swapping in
					// the server copy.
					marketSp.remove(j);
					marketSp.add(j, marketList.get(i));
					break;
				}
			}
			if (!isExist) {
				marketSp.add(marketList.get(i));
			}
		}
		for (int i = marketSp.size() - 1; i >= 0; i--) {
			if ((marketSp.get(i).getState() == 2)
					|| ((!marketSp.get(i).getIsShow()) && (mid < 0))) {
				marketSp.remove(i);
			}
		}
		// Uses MarketInfo's natural ordering; only this branch sorts, while the first branch keeps
		// server order.
		Collections.sort(marketSp);

		String marketInfo_ = g.toJson(marketSp);

		AppSession.getInstance().setMarketJson(marketInfo_);
		spUtils.setMarketJson(marketInfo_);
	}

	/**
	 * Logs out the user and session now held in AppSession, which after the check-pins reply are
	 * the ones built from that reply.
	 */
	private void logoutUser() {
		LogoutUserRequestVO logoutUserRequestVO = new LogoutUserRequestVO();
		logoutUserRequestVO.setSessionID(AppSession.getInstance()
				.getLogonUserInfo().getSessionID());
		logoutUserRequestVO.setUserID(AppSession.getInstance().getLogonUserInfo()
				.getUserID());

		RequestTask logoutTask = new RequestTask(this, logoutUserRequestVO);
		logoutTask.setDialogType(2);
		MainService.addTask(logoutTask);
	}

}
