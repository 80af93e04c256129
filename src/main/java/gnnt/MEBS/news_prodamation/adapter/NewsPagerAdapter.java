/*
 * Supplies one NewsListFragment page per news mode. Each page gets the top ads, top news and list
 * ads from NewsDataHolder whose mode ID matches that page's mode. The three source lists are
 * fetched once in the constructor. Fragments are cached by position in a SparseArray. setModes
 * empties that cache, and getItemPosition reports every list fragment as gone, so the pager
 * rebuilds all pages for the new modes.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import gnnt.MEBS.news_prodamation.NewsDataHolder;
import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsTopResponseVO;
import gnnt.MEBS.news_prodamation.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {
	private List<NewsModeResponseVO.NewsMode> modes;
	private SparseArray<NewsListFragment> fragments;

	private List<GetADResponseVO.NewsTopAD> topAds;
	private List<NewsTopResponseVO.NewsTop> topNews;
	private List<GetADResponseVO.NewsListAD> listAds;

	public NewsPagerAdapter(FragmentManager fragmentManager, List<NewsModeResponseVO.NewsMode> navlist) {
		super(fragmentManager);
		modes = navlist;
		fragments = new SparseArray<NewsListFragment>();
		topAds = NewsDataHolder.getInstance().getNewsTopADList();
		topNews = NewsDataHolder.getInstance().getNewsTopList();
		listAds = NewsDataHolder.getInstance().getNewsListADList();
	}

	@Override
	public int getCount() {
		return modes == null ? 0 : modes.size();
	}

	@Override
	public Fragment getItem(int position) {
		final NewsModeResponseVO.NewsMode mode = modes.get(position);
		// A cached fragment is reused for its position, so a repeat call only refreshes its ad
		// data.
		NewsListFragment fragment = fragments.get(position);
		if (fragment == null) {
			fragment = NewsListFragment.newInstance(mode);
			fragments.put(position, fragment);
		}

		// A null source list stays null for the fragment, while a loaded list with no match for
		// this mode yields an empty list.
		List<GetADResponseVO.NewsTopAD> currTopAds = null;
		List<NewsTopResponseVO.NewsTop> currTopNews = null;
		List<GetADResponseVO.NewsListAD> currListAds = null;

		if (topAds != null) {
			currTopAds = new ArrayList<GetADResponseVO.NewsTopAD>();
			for (int cnt = 0; cnt < topAds.size(); cnt++) {
				// Entries are matched to the mode by equals on the ID, so a top ad appears only on
				// the page whose mode ID it carries.
				if (topAds.get(cnt).getMid().equals(mode.getID())) {
					currTopAds.add(topAds.get(cnt));
				}
			}
		}

		if (topNews != null) {
			currTopNews = new ArrayList<NewsTopResponseVO.NewsTop>();
			for (int cnt = 0; cnt < topNews.size(); cnt++) {
				if (topNews.get(cnt).getModeID().equals(mode.getID())) {
					currTopNews.add(topNews.get(cnt));
				}
			}
		}

		if (listAds != null) {
			currListAds = new ArrayList<GetADResponseVO.NewsListAD>();
			for (int cnt = 0; cnt < listAds.size(); cnt++) {
				if (listAds.get(cnt).getMid().equals(mode.getID())) {
					currListAds.add(listAds.get(cnt));
				}
			}
		}

		fragment.setAdData(currTopAds, currTopNews, currListAds);
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and recreate every NewsListFragment on
		// notifyDataSetChanged, which is how a new mode order takes effect.
		if (object instanceof NewsListFragment) {
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	public void setModes(List<NewsModeResponseVO.NewsMode> newsModelList) {
		this.modes = newsModelList;
		// Clearing the cache stops getItem from handing back fragments built for the old
		// positions.
		fragments.clear();
		notifyDataSetChanged();
	}

}
