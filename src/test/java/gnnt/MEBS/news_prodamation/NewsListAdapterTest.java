/*
 * Feeds three news and three list ads into NewsListAdapter and reads the titles back in order.
 * This fixes how ads are placed: each index is a 1-based position in the final list, ads go in by
 * ascending index, and an index of 0 keeps the ad out.
 */
package gnnt.MEBS.news_prodamation;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO.NewsListAD;
import gnnt.MEBS.news_prodamation.VO.response.NewsResponseVO.News;
import gnnt.MEBS.news_prodamation.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NewsListAdapterTest extends NewsTestBase {
	/** List ads go in by their index in ascending order; an index of 0 is left out. */
	@Test
	public void listAdsInsertedInOrder() {
		List<News> news = new ArrayList<News>();
		for (String title : new String[] { "a", "b", "c" }) {
			News item = new News();
			item.setTitle(title);
			news.add(item);
		}
		// Gson fills the ads from JSON in the order X (3), Y (1), Z (0), so the adapter has to
		// sort them itself to give the expected result.
		List<NewsListAD> ads = new Gson().fromJson("[{\"title\":\"X\",\"index\":3},{\"title\":\"Y\",\"index\":1},"
				+ "{\"title\":\"Z\",\"index\":0}]", new TypeToken<List<NewsListAD>>() {
				}.getType());
		NewsListAdapter adapter = new NewsListAdapter(app());
		adapter.setNews(news);
		adapter.insertAds(ads);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.append(adapter.getNews(i).getTitle());
		}
		// Y, with index 1, goes first to position 0, giving Y a b c; X, with index 3, then lands
		// at position 2, giving Y a X b c; Z is dropped.
		assertEquals("YaXbc", titles.toString());
	}
}
