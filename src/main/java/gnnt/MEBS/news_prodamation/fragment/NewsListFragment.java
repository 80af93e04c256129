package gnnt.MEBS.news_prodamation.fragment;

import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsTopResponseVO;

import java.util.List;

public class NewsListFragment extends BaseNewsFragment {
	public static NewsListFragment newInstance(NewsModeResponseVO.NewsMode mode) {
		return new NewsListFragment();
	}

	public void setAdData(List<GetADResponseVO.NewsTopAD> topAds, List<NewsTopResponseVO.NewsTop> topNews,
			List<GetADResponseVO.NewsListAD> listAds) {
	}
}
