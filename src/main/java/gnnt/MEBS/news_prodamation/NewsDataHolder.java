/*
 * Holds, in one process-wide instance, the three lists fetched when the news section starts, so
 * later screens can read them without asking the server again. NewsWelcomeActivity fills all three
 * in one setData call, and the getters return those same list objects, not copies.
 */
package gnnt.MEBS.news_prodamation;

import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsTopResponseVO;

import java.util.List;

/**
 * 资讯首页从服务器取得的头条广告、头条资讯和列表广告，由NewsPagerAdapter按栏目分给各页
 */
public class NewsDataHolder {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static NewsDataHolder instance = new NewsDataHolder();

	private List<GetADResponseVO.NewsTopAD> newsTopADList;
	private List<NewsTopResponseVO.NewsTop> newsTopList;
	private List<GetADResponseVO.NewsListAD> newsListADList;

	public static NewsDataHolder getInstance() {
		return instance;
	}

	public List<GetADResponseVO.NewsTopAD> getNewsTopADList() {
		return newsTopADList;
	}

	public List<NewsTopResponseVO.NewsTop> getNewsTopList() {
		return newsTopList;
	}

	public List<GetADResponseVO.NewsListAD> getNewsListADList() {
		return newsListADList;
	}

	/**
	 * Any argument may be null, for example the top news list when its request failed.
	 */
	public void setData(List<GetADResponseVO.NewsTopAD> topADs, List<NewsTopResponseVO.NewsTop> topNews,
			List<GetADResponseVO.NewsListAD> listADs) {
		newsTopADList = topADs;
		newsTopList = topNews;
		newsListADList = listADs;
	}
}
