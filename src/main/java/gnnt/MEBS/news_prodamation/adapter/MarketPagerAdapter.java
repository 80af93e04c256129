/*
 * Feeds a pager one notice-list page per market, passing each page the market's ID and the current
 * notice type as arguments. Pages are cached by position and reused. Replacing the market list
 * clears that cache, and because every notice-list page reports POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild all of its pages.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.news_prodamation.fragment.NoticeListFragment;

import java.util.List;

public class MarketPagerAdapter extends FragmentStatePagerAdapter {
  private List<MarketResponseVO.MarketInfo> markets;
  /**
   * Stays -1 until setNoticeType is called; the value is copied into the arguments each time
   * getItem runs.
   */
  private int noticeType = -1;
  private SparseArray<NoticeListFragment> fragmentCache;

  public MarketPagerAdapter(FragmentManager fm, List<MarketResponseVO.MarketInfo> navlist) {
    super(fm);
    markets = navlist;
    fragmentCache = new SparseArray<NoticeListFragment>();
  }

  @Override
  public Fragment getItem(int position) {
    MarketResponseVO.MarketInfo modeItem = markets.get(position);
    NoticeListFragment nf = fragmentCache.get(position);
    if (nf == null) {
      nf = NoticeListFragment.newInstance();
      fragmentCache.put(position, nf);
    }
    Bundle b = new Bundle();
    b.putInt("noticeType", noticeType);
    b.putInt("MarketID", modeItem.getMarketID());
    nf.setArguments(b);
    return nf;
  }

  @Override
  public int getItemPosition(Object object) {
    if (object instanceof NoticeListFragment) {
      return POSITION_NONE;
    }
    return super.getItemPosition(object);
  }

  @Override
  public int getCount() {
    return markets == null ? 0 : markets.size();
  }

  /**
   * Doesn't notify the pager, so only pages fetched by later getItem calls receive the new type.
   */
  public void setNoticeType(int type) {
    this.noticeType = type;
  }

  public int getNoticeType() {
    return noticeType;
  }

  public void setMarkets(List<MarketResponseVO.MarketInfo> list) {
    markets = list;
    fragmentCache.clear();
    notifyDataSetChanged();
  }
}
