/*
 * Backs a grid of notice types that the user can check and uncheck. Each entry pairs a type from
 * the server response with a checked flag. toggleType flips the flag and redraws, and getView
 * shows the flag as a checked or unchecked background with a matching text colour. getCheckedTypes
 * returns the checked entries in display order.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO;

import java.util.ArrayList;
import java.util.List;

public class NoticeTypeAdapter extends BaseAdapter {

  /**
   * This empty list is replaced by the constructor's argument, which may be null; in that case
   * getCount reports 0.
   */
  private ArrayList<NoticeTypeItem> types = new ArrayList<NoticeTypeItem>();

  private Context context;

  public NoticeTypeAdapter(Context context, ArrayList<NoticeTypeItem> mTypeList) {
    this.context = context;
    this.types = mTypeList;
    checkedTypes = new ArrayList<NoticeTypeAdapter.NoticeTypeItem>();
  }

  public void setTypes(ArrayList<NoticeTypeItem> mTypeList) {
    types = mTypeList;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return types != null ? types.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return types.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View item = LayoutInflater.from(context).inflate(R.layout.np_prodamation_gridview_item, null);

    NoticeTypeItem info = types.get(position);

    TextView txtName = (TextView) item.findViewById(R.id.tvName);
    txtName.setText(info.getInfo().getName());
    txtName.setVisibility(View.VISIBLE);

    if (info.checked) {
      txtName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checked));
      txtName.setTextColor(context.getResources().getColor(R.color.black));
    } else {
      txtName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unchecked));
      txtName.setTextColor(context.getResources().getColor(R.color.tuisong_type_unchecked));
    }

    return item;
  }

  /**
   * Reused by every getCheckedTypes call, so a list returned earlier changes when the method runs
   * again.
   */
  private List<NoticeTypeItem> checkedTypes;

  /**
   * 获取所有被选中的类型
   * 
   * @return 选中类型列表
   */
  public List<NoticeTypeItem> getCheckedTypes() {
    checkedTypes.clear();
    // Needs types to be non-null, unlike getCount; when no type is checked the result is empty.
    for (int i = 0; i < types.size(); i++) {
      if (types.get(i).checked) {
        checkedTypes.add(types.get(i));
      }
    }
    return checkedTypes;
  }

  /**
   * 切换被点击项的选中状态
   * 
   * @param position 被点击的项的位置
   */
  public void toggleType(int position) {
    NoticeTypeItem item = types.get(position);
    // notifyDataSetChanged makes the grid call getView again, which repaints the entry's
    // background and text colour from the new flag.
    item.setChecked(!item.isChecked());
    notifyDataSetChanged();
  }

  public static class NoticeTypeItem {

    private NoticeTypeResponseVO.NoticeTypeInfo info;

    /**
     * Starts false, so every type begins unchecked until it is toggled or set.
     */
    private boolean checked;

    public NoticeTypeResponseVO.NoticeTypeInfo getInfo() {
      return info;
    }

    public void setInfo(NoticeTypeResponseVO.NoticeTypeInfo info) {
      this.info = info;
    }

    public boolean isChecked() {
      return checked;
    }

    public void setChecked(boolean isChecked) {
      this.checked = isChecked;
    }

  }

}
