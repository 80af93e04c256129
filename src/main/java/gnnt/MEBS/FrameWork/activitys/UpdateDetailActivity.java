/*
 * Shows one trade module's installed version and newest version, and downloads its package.
 * onCreate looks up the TradeModelVO for "tradeModelID" in the session table. showVersion derives
 * the labels and the button state from that VO, and it runs again after each download and after
 * packageAddOrDel stores a newly installed version. download runs an UpdateTask into the external
 * apks folder and drives the progress views through its callbacks. On success it hands the saved
 * file to the system installer; on failure it offers a retry.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO.TradeModelInfo;
import gnnt.MEBS.FrameWork.update.UpdateTask;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.Path;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.io.File;

/**
 * 模块更新详情："tradeModelID"所指交易模块的当前版本与最新版本，下载并安装
 */
public class UpdateDetailActivity extends BaseActivity {
	private TradeModelVO tradeModelVO;
	private TextView txtCurrentVersion, txtNewestVersion, txtProgress;
	private ProgressBar pb;
	private Button btnUpdate;
	private String downLoadPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_detail_layout);
		// The ID must be in the session table, since the result is used below without a check.
		tradeModelVO = AppSession.getInstance().getTradeModelVOTable().get(getIntent().getIntExtra("tradeModelID", -1));
		initTitle(tradeModelVO.getTradeModelInfo().getName());
		txtCurrentVersion = (TextView) findViewById(R.id.txtCurrentVersion);
		txtNewestVersion = (TextView) findViewById(R.id.txtNewestVersion);
		txtProgress = (TextView) findViewById(R.id.txtProgress);
		pb = (ProgressBar) findViewById(R.id.pb);
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				download();
			}
		});
		downLoadPath = Path.getExternalStorageDirectory() + "apks/";
		showVersion();
	}

	private void showVersion() {
		TradeModelInfo info = tradeModelVO.getTradeModelInfo();
		// A negative versionCode stands for a module that is not installed.
		boolean installed = tradeModelVO.getVersionCode() >= 0;
		txtCurrentVersion.setText(getString(R.string.currentVesion)
				+ (installed ? String.valueOf(tradeModelVO.getVersionCode()) : getString(R.string.NotInstallation)));
		txtNewestVersion.setText(getString(R.string.newestVesion) + info.getVersionNO());
		// For example, installed 3, newest 5 and a non-empty URL gives an enabled button labelled
		// btnUpdate; versionCode -1 with the same data reads btnInstallation; an empty URL or
		// versionCode 5 disables the button with btnUpdated.
		boolean canUpdate = !TextUtils.isEmpty(info.getUpdateUrl()) && tradeModelVO.getVersionCode() < info.getVersionNO();
		btnUpdate.setEnabled(canUpdate);
		btnUpdate.setText(!canUpdate ? R.string.btnUpdated : installed ? R.string.btnUpdate : R.string.btnInstallation);
	}

	private void download() {
		final String updateUrl = AppSession.getInstance().getFileServer()
				+ StrConvertTool.strToPath(tradeModelVO.getTradeModelInfo().getUpdateUrl());
		new UpdateTask(downLoadPath, new UpdateTask.UpdateListener() {
			@Override
			public void onPreExecute() {
				// Disabled while downloading so the task cannot be started twice; showVersion sets
				// the state again when the download ends.
				btnUpdate.setEnabled(false);
				btnUpdate.setText(R.string.btnUpdating);
				pb.setProgress(0);
				pb.setVisibility(View.VISIBLE);
				txtProgress.setVisibility(View.VISIBLE);
				txtProgress.setText("0%");
			}

			@Override
			public void onProgressUpdate(int progress) {
				pb.setProgress(progress);
				txtProgress.setText(progress + "%");
			}

			@Override
			public void onPostExecute(Boolean result) {
				pb.setVisibility(View.GONE);
				txtProgress.setVisibility(View.GONE);
				showVersion();
				if (result) {
					// The saved file is looked up under the last path segment of the URL, e.g. a
					// URL ending in /m/a.apk gives a.apk in downLoadPath.
					String apkName = updateUrl.substring(updateUrl.lastIndexOf("/") + 1);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// This MIME type makes the system package installer handle the downloaded
					// file.
					intent.setDataAndType(Uri.fromFile(new File(downLoadPath, apkName)), "application/vnd.android.package-archive");
					startActivity(intent);
				} else {
					DialogTool.createConfirmDialog(UpdateDetailActivity.this, getString(R.string.dialog_error_title),
							getString(R.string.dialog_downfailed_msg),
							getString(R.string.dialog_downfailed_btnnext), getString(R.string.dialog_downfailed_btndown),
							new DialogInterface.OnClickListener() {
								// The first button only closes the dialog; the second starts the
								// whole download again.
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									download();
								}
							}, -1).show();
				}
			}
		}).execute(updateUrl);
	}

	/**
	 * 模块安装后由BootReceiver调用：读取已安装的版本并刷新界面
	 */
	public void packageAddOrDel(String packageName) {
		// Notifications for other packages are ignored.
		if (!packageName.equals(tradeModelVO.getTradeModelInfo().getPkgName())) {
			return;
		}
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
			tradeModelVO.setVersionCode(packageInfo.versionCode);
			tradeModelVO.setVersionName(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, for example after it was removed, the stored version
			// and the labels stay unchanged.
			return;
		}
		showVersion();
	}
}
