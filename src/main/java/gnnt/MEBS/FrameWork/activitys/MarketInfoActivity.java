/*
 * Shows a market's intro page and lets the user sign with that market by binding a trader ID. The
 * sign dialog sends a BindingRequestVO through MainService, and binding responses are handled by
 * responseListener, registered in onCreate. On success the trader is recorded on the shared market
 * info, MarketActivity for the same trade mode is refreshed or opened, and both the dialog and
 * this page close. On failure the server message is shown and the dialog stays open for another
 * try.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.MarketInfoManager;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.request.BindingRequestVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.VO.response.BindingResponseVO;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 市场介绍页，可签约（绑定交易员）
 */
public class MarketInfoActivity extends BaseActivity {
	private BindMarketInfo marketInfo;
	private int tradeModelID;
	private Dialog signDialog;
	/**
	 * Held from the tap until the response arrives, so the success branch stores the trader ID
	 * that was actually sent.
	 */
	private String traderID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_info_layout);
		setOnReceiveRepVOListener(responseListener);
		// "marketInfo" must be present, because it is dereferenced right below.
		marketInfo = (BindMarketInfo) getIntent().getSerializableExtra("marketInfo");
		tradeModelID = getIntent().getIntExtra("tradeModelID", -1);

		WebView webView = (WebView) findViewById(R.id.webView);
		// With a WebViewClient set, links in the page open inside this WebView instead of being
		// handed to another app.
		webView.setWebViewClient(new WebViewClient());
		// A null URL leaves the WebView blank; the sign button still works.
		if (marketInfo.getMarketUrl() != null) {
			webView.loadUrl(marketInfo.getMarketUrl());
		}
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btnSign).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSignDialog();
			}
		});
	}

	private void showSignDialog() {
		View view = getLayoutInflater().inflate(R.layout.sign_dialog, null);
		final EditText etTraderID = (EditText) view.findViewById(R.id.sign_username);
		final EditText etPassword = (EditText) view.findViewById(R.id.sign_password);
		// Each tap on sign builds a new dialog and replaces this field, so the success handler
		// dismisses only the latest one.
		signDialog = new Dialog(this, R.style.Dialog);
		signDialog.setContentView(view);
		view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signDialog.dismiss();
			}
		});
		view.findViewById(R.id.btnSigning).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 交易员代码、密码都不能为空
				if (isEmpty(etTraderID) || isEmpty(etPassword)) {
					return;
				}
				// The trader ID is trimmed, while the password below is sent exactly as typed.
				traderID = etTraderID.getText().toString().trim();
				BindingRequestVO requestVO = new BindingRequestVO();
				requestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
				requestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
				requestVO.setMarketID(marketInfo.getMarketID());
				requestVO.setTraderID(traderID);
				requestVO.setPassword(etPassword.getText().toString());
				RequestTask task = new RequestTask(MarketInfoActivity.this, requestVO);
				task.setDialogType(1);
				MainService.addTask(task);
			}
		});
		signDialog.show();
	}

	private OnReceiveRepVOListener responseListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO repVO) {
			if (repVO instanceof BindingResponseVO) {
				BindingResponseVO bindingResponseVO = (BindingResponseVO) repVO;
				if (bindingResponseVO.getResult().getRetCode() == 0) {
					// 签约成功：市场移到已签约，市场页刷新
					marketInfo.setTraderID(traderID);
					// The shared MarketInfoManager is updated before the refresh because
					// MarketActivity.refresh rebuilds its pages from that data.
					MarketInfoManager.getInstance().updateMarketInfo(tradeModelID, marketInfo);
					MarketActivity marketActivity = (MarketActivity) ActivityStack.getActivity(MarketActivity.class.getName());
					if (marketActivity != null) {
						marketActivity.refresh();
					} else {
						Intent intent = new Intent(MarketInfoActivity.this, MarketActivity.class);
						intent.putExtra("tradeModelID", tradeModelID);
						startActivity(intent);
					}
					signDialog.dismiss();
					finish();
				} else {
					Toast.makeText(MarketInfoActivity.this, bindingResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG).show();
				}
			}
		}
	};
}
