/*
 * Shows one trade mode's markets as two fragments, signed and unsigned, stacked in one container
 * and toggled by a bottom radio group. refresh builds fresh fragments and removes the old ones in
 * a single transaction. showTab hides one fragment and shows the other according to which radio
 * button is checked. The back key is offered to the visible fragment first.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gnnt.MEBS.FrameWork.fragment.BaseFragment;
import gnnt.MEBS.FrameWork.fragment.NoSignedMarketFragment;
import gnnt.MEBS.FrameWork.fragment.SignedMarketFragment;
import gnnt.MEBS.FrameWork62.R;

/**
 * 某交易模式下的市场：已签约、未签约两页
 */
public class MarketActivity extends BaseActivity {
	public RadioButton rbNoSigned;
	private RadioButton rbSigned;
	/**
	 * -1 when the starting intent carries no "tradeModelID".
	 */
	private int tradeModelID;
	/** 插件服务指定的市场，只交给第一次创建的已签约页 */
	private int marketID;
	private BaseFragment signedFragment;
	private BaseFragment noSignedFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_layout);
		tradeModelID = getIntent().getIntExtra("tradeModelID", -1);
		marketID = getIntent().getIntExtra("marketID", -1);
		rbSigned = (RadioButton) findViewById(R.id.rbSigned);
		rbNoSigned = (RadioButton) findViewById(R.id.rbNotSign);
		((RadioGroup) findViewById(R.id.bottom_layout)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				showTab();
			}
		});
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		refresh();
	}

	/**
	 * 重建已签约、未签约两页（数据取自MarketInfoManager），显示已签约页
	 */
	public void refresh() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (signedFragment != null) {
			ft.remove(signedFragment).remove(noSignedFragment);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("tradeModelID", tradeModelID);
		bundle.putInt("marketID", marketID);
		// Cleared after its first use, so any later refresh gives the signed page -1 instead of
		// the market from the intent.
		marketID = -1;
		signedFragment = new SignedMarketFragment();
		signedFragment.setArguments(bundle);
		bundle = new Bundle();
		bundle.putInt("tradeModelID", tradeModelID);
		noSignedFragment = new NoSignedMarketFragment();
		noSignedFragment.setArguments(bundle);
		// Both pages share the same container; showTab decides which one is visible.
		ft.add(R.id.market_content, signedFragment).add(R.id.market_content, noSignedFragment);
		ft.commitAllowingStateLoss();
		// setChecked on a button that is already checked does not fire the listener, so showTab is
		// called directly here; otherwise checking rbSigned triggers it through onCheckedChanged.
		if (rbSigned.isChecked()) {
			showTab();
		} else {
			rbSigned.setChecked(true);
		}
	}

	private void showTab() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (rbNoSigned.isChecked()) {
			ft.hide(signedFragment).show(noSignedFragment);
		} else {
			ft.hide(noSignedFragment).show(signedFragment);
		}
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		// 当前页先处理返回键（已签约页在编辑模式下退出编辑模式）
		BaseFragment shown = rbNoSigned.isChecked() ? noSignedFragment : signedFragment;
		// super.onBackPressed runs only when the visible fragment's handleBackPressed returns
		// true; false keeps the activity open.
		if (shown.handleBackPressed()) {
			super.onBackPressed();
		}
	}
}
