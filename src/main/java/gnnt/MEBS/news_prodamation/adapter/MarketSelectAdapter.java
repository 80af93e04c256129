/*
 * Drives a multi-select grid of markets, where each entry wraps a market with a checked flag and
 * an optional logo drawable. A tap goes through toggleItem, which flips the flag and redraws.
 * getView then shows checked markets in full colour and unchecked ones grayed out through a
 * zero-saturation filter. getCheckedItems collects the checked entries for the caller.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork62.R;

import java.util.ArrayList;
import java.util.List;

public class MarketSelectAdapter extends BaseAdapter {

  private ArrayList<MarketItem> items;

  private Context context;
  /**
   * Built once with saturation 0, so every unchecked logo is drawn in grayscale.
   */
  private ColorMatrixColorFilter grayFilter;
  boolean enabled = true;

  public MarketSelectAdapter(Context context, ArrayList<MarketItem> mList) {
    this.items = mList;
    this.context = context;
    checkedItems = new ArrayList<MarketSelectAdapter.MarketItem>();
    ColorMatrix cm = new ColorMatrix();
    cm.setSaturation(0);
    grayFilter = new ColorMatrixColorFilter(cm);
  }

  public void setItems(ArrayList<MarketItem> mList) {
    items = mList;
    notifyDataSetChanged();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * 切换被点击项的选中状态
   * 
   * @param position 被点击的项的位置
   */
  public void toggleItem(int position) {
    MarketItem item = items.get(position);
    item.setChecked(!item.isChecked());
    notifyDataSetChanged();
  }

  /**
   * One list is reused by getCheckedItems, so a list returned earlier is cleared and refilled by
   * the next call.
   */
  private List<MarketItem> checkedItems;

  /**
   * 获取所有被选中的项
   * 
   * @return 选中项列表
   */
  public List<MarketItem> getCheckedItems() {
    checkedItems.clear();
    // Walks in list order, so checked items come back in the order they are shown; if none is
    // checked the result is empty.
    for (int i = 0; i < items.size(); i++) {
      MarketItem item = items.get(i);
      if (item.checked) {
        checkedItems.add(item);
      }
    }
    return checkedItems;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view = LayoutInflater.from(context).inflate(R.layout.np_prodamation_gridview_item, null);

    MarketItem info = items.get(position);

    TextView txtName = (TextView) view.findViewById(R.id.tvName1);
    txtName.setVisibility(View.VISIBLE);
    txtName.setText(info.getMarketInfo().getName());

    ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
    ivLogo.setVisibility(View.VISIBLE);
    Drawable logo = info.getLogo();
    // Items without their own logo fall back to a default drawable from resources.
    if (logo == null) {
      logo = context.getResources().getDrawable(R.drawable.market_defalut);
    }
    if (logo != null) {
      // 未选中的市场图标显示为灰色
      if (info.checked) {
        logo.clearColorFilter();
      } else {
        // mutate gives this drawable its own state, so the gray filter does not spread to other
        // drawables loaded from the same resource.
        logo.mutate();
        logo.setColorFilter(grayFilter);
      }
    }
    ivLogo.setImageDrawable(logo);
    return view;
  }

  public static class MarketItem {

    private MarketResponseVO.MarketInfo marketInfo;

    private boolean checked = false;

    public MarketResponseVO.MarketInfo getMarketInfo() {
      return marketInfo;
    }

    public void setMarketInfo(MarketResponseVO.MarketInfo marketInfo) {
      this.marketInfo = marketInfo;
    }

    public boolean isChecked() {
      return checked;
    }

    public void setChecked(boolean isChecked) {
      this.checked = isChecked;
    }

    @Override
    public String toString() {
      // Requires marketInfo to have been set; otherwise this call throws a NullPointerException.
      return marketInfo.getName();
    }

    private Drawable logo;

    public void setLogo(Drawable logo) {
      this.logo = logo;
    }

    public Drawable getLogo() {
      return logo;
    }
  }
}
