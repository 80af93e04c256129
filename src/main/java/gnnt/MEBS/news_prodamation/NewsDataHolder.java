package gnnt.MEBS.news_prodamation;

import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsTopResponseVO;

import java.util.List;

public class NewsDataHolder {
	private static NewsDataHolder instance = new NewsDataHolder();

	public static NewsDataHolder getInstance() {
		return instance;
	}

	public List<GetADResponseVO.NewsTopAD> getNewsTopADList() {
		return null;
	}

	public List<NewsTopResponseVO.NewsTop> getNewsTopList() {
		return null;
	}

	public List<GetADResponseVO.NewsListAD> getNewsListADList() {
		return null;
	}
}
