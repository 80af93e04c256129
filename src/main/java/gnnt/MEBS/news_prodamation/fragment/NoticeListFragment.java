package gnnt.MEBS.news_prodamation.fragment;

public class NoticeListFragment extends BaseNewsFragment {
	public static NoticeListFragment newInstance() {
		return new NoticeListFragment();
	}
}
