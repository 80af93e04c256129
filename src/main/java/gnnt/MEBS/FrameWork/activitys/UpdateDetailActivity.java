package gnnt.MEBS.FrameWork.activitys;

public class UpdateDetailActivity extends BaseActivity {
	public void packageAddOrDel(String packageName) {
	}
}
