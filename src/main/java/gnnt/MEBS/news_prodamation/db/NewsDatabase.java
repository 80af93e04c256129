package gnnt.MEBS.news_prodamation.db;

import android.content.Context;

import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;

import java.util.List;

public class NewsDatabase {
	public static NewsDatabase getInstance(Context context) {
		return new NewsDatabase();
	}

	public List<NewsModeResponseVO.NewsMode> getNewsModes() {
		return null;
	}

	public List<NewsModeResponseVO.NewsMode> getDefaultNewsModes() {
		return null;
	}
}
