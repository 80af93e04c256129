/*
 * Lists notice type names in a popup, one text row per type, reusing recycled row views.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO;

import java.util.List;

public class NoticeTypePopupAdapter extends BaseAdapter {

  private LayoutInflater inflater;

  private List<NoticeTypeResponseVO.NoticeTypeInfo> types;

  public NoticeTypePopupAdapter(Activity activity, List<NoticeTypeResponseVO.NoticeTypeInfo> list) {
    inflater = activity.getLayoutInflater();
    types = list;
  }

  @Override
  public int getCount() {
    // Assumes the list given to the constructor is non-null; an empty list gives an empty popup.
    return types.size();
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

    // A recycled row is reused as it is and only its text is replaced, which is enough because the
    // row shows nothing else.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.np_prodamation_type_popupwindow_item, null);
    }

    TextView txtName = (TextView) convertView.findViewById(R.id.txtType);

    txtName.setText(types.get(position).getName());

    return convertView;
  }

}
