package gnnt.MEBS.FrameWork.activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.request.GetAboutUsInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.response.GetAboutUsInfoResponseVO;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

public class AboutActivity extends BaseActivity {

  /**
   * Value views filled from the reply, and the tv* views whose visibility is switched along with
   * their rows; txtVesion holds the local version string.
   */
  private TextView txtTitle, txtVesion, txtEmail, txtWeb, txtPhone, txtDate, txtZSPhone,
      tvEmail, tvWeb, tvZS, txtCopyRight;

  /**
   * Rows hidden as a whole when the value they carry is empty.
   */
  private TableRow trPhone, trWeb, trEmail, trZS;

  private ImageButton btnBack;

  private Button btnAgreement;

  private String tag = AboutActivity.class.getName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.about_layout);
    this.txtTitle = ((TextView) findViewById(R.id.title));
    this.txtTitle.setText(getString(R.string.title_about));

    this.txtVesion = ((TextView) findViewById(R.id.txtVesion));
    // getVersionName returns an empty string when the lookup fails, so the text can read just
    // "Version ".
    this.txtVesion.setText("Version " + getVersionName());
    this.txtEmail = ((TextView) findViewById(R.id.txtEmail));
    this.txtWeb = ((TextView) findViewById(R.id.txtWebAddress));
    this.txtPhone = ((TextView) findViewById(R.id.txtAboutPhone));
    this.txtDate = ((TextView) findViewById(R.id.txtDate));
    this.txtZSPhone = ((TextView) findViewById(R.id.txtAboutZSPhone));
    this.tvEmail = ((TextView) findViewById(R.id.tvEmail));
    this.tvWeb = ((TextView) findViewById(R.id.tvWeb));
    this.tvZS = ((TextView) findViewById(R.id.tvZSPhone));
    this.trPhone = ((TableRow) findViewById(R.id.trPhone));
    this.trWeb = ((TableRow) findViewById(R.id.trWeb));
    this.trEmail = ((TableRow) findViewById(R.id.trEmail));
    this.trZS = ((TableRow) findViewById(R.id.trZSPhone));

    this.txtCopyRight = ((TextView) findViewById(R.id.txtCopyRight));
    this.btnAgreement = ((Button) findViewById(R.id.btnAgreement));
    // A market ID of 0 or below swaps the agreement button label; a positive ID keeps the layout's
    // text.
    if (!(AppSession.getInstance().getMarketID() > 0L)) {
      this.btnAgreement.setText(R.string.txtAgreementZongyihui);
    }
    this.btnBack = ((ImageButton) findViewById(R.id.imgBtn_back));
    this.btnBack.setVisibility(View.VISIBLE);
    this.btnBack.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        AboutActivity.this.finish();
      }
    });
    this.btnAgreement.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent mIntent = new Intent(AboutActivity.this, AgreementActivity.class);
        AboutActivity.this.startActivity(mIntent);
      }
    });
    // Set before getAboutUsInfo queues the request below; the reply is handled in
    // onReceiveRepVOListener.
    setOnReceiveRepVOListener(this.onReceiveRepVOListener);

    getAboutUsInfo();
  }

  /**
   * Builds the request from the logged-on user's pins code and session ID plus the market ID, and
   * queues it. The retry button of the failure dialog calls it again. It needs a logged-on user in
   * AppSession, since it reads getLogonUserInfo() directly.
   */
  private void getAboutUsInfo() {
    GetAboutUsInfoRequestVO aboutUsInfoRequest = new GetAboutUsInfoRequestVO();
    aboutUsInfoRequest.setPinsCode(AppSession.getInstance().getLogonUserInfo()
        .getPinsCode());
    aboutUsInfoRequest.setMarketID(AppSession.getInstance().getMarketID());
    aboutUsInfoRequest.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
    RequestTask rt = new RequestTask(this, aboutUsInfoRequest);
    MainService.addTask(rt);
  }

  /**
   * Reads versionName of this app's own package; a NameNotFoundException is logged and the empty
   * default is returned.
   */
  private String getVersionName() {
    String versionName = "";
    try {
      PackageManager pm = getPackageManager();
      PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
      versionName = packInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      GnntLog.e(this.tag, e.getMessage());
    }
    return versionName;
  }

  private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
    public void onReceiveRepVO(RepVO rep) {
      // Replies of any other type are ignored here.
      if ((rep instanceof GetAboutUsInfoResponseVO)) {
        GetAboutUsInfoResponseVO responseVO = (GetAboutUsInfoResponseVO) rep;
        // Success needs a non-null result and return code 0; a null result or any other code falls
        // through to the retry dialog.
        if ((responseVO.getResult() != null)
            && (responseVO.getResult().getRetCode() == 0L)) {

          String web = responseVO.getResult()
              .getWebSite();

          String email = responseVO.getResult()
              .getEmail();

          String phone = responseVO.getResult()
              .getCustPhone();

          String publishDate = responseVO.getResult()
              .getPublishDate();

          String copyRight = responseVO.getResult()
              .getCopyRight();
          String zsPhone = responseVO.getResult()
              .getADPhone();
          AboutActivity.this.txtDate.setText(publishDate);

          // An empty web value hides its row and label. The email block further down sets tvEmail
          // again, so that later block decides tvEmail's final state.
          if (TextUtils.isEmpty(web)) {
            AboutActivity.this.trWeb.setVisibility(View.GONE);
            AboutActivity.this.tvWeb.setVisibility(View.GONE);
            if (TextUtils.isEmpty(phone)) {
              AboutActivity.this.tvEmail.setVisibility(View.GONE);
            }
          } else {
            AboutActivity.this.trWeb.setVisibility(View.VISIBLE);
            AboutActivity.this.tvWeb.setVisibility(View.VISIBLE);
            AboutActivity.this.txtWeb.setText(web);
          }
          // The ZS row stays hidden whenever the market ID is positive, even if the server sent a
          // number. It shows only for an ID of 0 or below with a non-empty value.
          if ((TextUtils.isEmpty(zsPhone))
              || (AppSession.getInstance().getMarketID() > 0L)) {
            AboutActivity.this.trZS.setVisibility(View.GONE);
            AboutActivity.this.tvZS.setVisibility(View.GONE);
          } else {
            AboutActivity.this.trZS.setVisibility(View.VISIBLE);
            AboutActivity.this.tvZS.setVisibility(View.VISIBLE);
            AboutActivity.this.txtZSPhone.setText(zsPhone);
            if (TextUtils.isEmpty(phone)) {
              AboutActivity.this.tvZS.setVisibility(View.GONE);
            }
          }
          if (TextUtils.isEmpty(email)) {
            AboutActivity.this.trEmail.setVisibility(View.GONE);
            AboutActivity.this.tvEmail.setVisibility(View.GONE);
          } else {
            AboutActivity.this.trEmail.setVisibility(View.VISIBLE);
            AboutActivity.this.tvEmail.setVisibility(View.VISIBLE);
            AboutActivity.this.txtEmail.setText(email);
          }

          // This block runs after the web block, so an empty phone hides tvWeb even when a website
          // was made visible above.
          if (TextUtils.isEmpty(phone)) {
            AboutActivity.this.trPhone.setVisibility(View.GONE);
            AboutActivity.this.tvWeb.setVisibility(View.GONE);
          } else {
            AboutActivity.this.trPhone.setVisibility(View.VISIBLE);
            AboutActivity.this.txtPhone.setText(phone);
          }
          if (TextUtils.isEmpty(copyRight)) {
            AboutActivity.this.txtCopyRight.setVisibility(View.GONE);
          } else {
            AboutActivity.this.txtCopyRight.setVisibility(View.VISIBLE);
            AboutActivity.this.txtCopyRight
                .setText(AboutActivity.this.getString(R.string.txtCopyRight) + copyRight);
          }
        } else {
          // With a null result the dialog message is null; its one button, labelled by
          // aboutRefresh, retries.
          Dialog dialog = DialogTool.createMessageDialog(AboutActivity.this, AboutActivity.this.getString(R.string.confirmDialogTitle),
              responseVO.getResult() == null ? null : responseVO.getResult().getRetMessage(),
              AboutActivity.this.getString(R.string.aboutRefresh),
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  // Queues a fresh request; the next reply comes back through this same listener.
                  AboutActivity.this.getAboutUsInfo();
                  dialog.dismiss();
                }
              }, -1);
          dialog.show();
        }
      }
    }
  };
}
