/*
 * Draws the main screen's function grid from MainGridViewItem entries, inflating a new cell on
 * each getView call. A cell's look follows sysState: states 1 and 3 turn the icon grey with a
 * zero-saturation color filter, state 2 reveals the update badge, and other values leave the icon
 * as it is. MainGridViewItem also travels through a Parcel, carrying only title, sysState and
 * systemType.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.util.List;

public class MainActivityAdapter extends BaseAdapter {
    private String tag = this.getClass().getName();
    List<MainGridViewItem> items;
    BaseActivity context;

    public MainActivityAdapter(BaseActivity context, List<MainGridViewItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public MainGridViewItem getGridViewItem(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getGridViewItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is the ID, so IDs change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout fl = (RelativeLayout) context.getLayoutInflater().inflate(R.layout.gridview_item, null);
        TextView txtTitle = (TextView) fl.findViewById(R.id.txtTitle);
        MainGridViewItem item = items.get(position);
        txtTitle.setText(item.getTitle());
        ImageView iv = (ImageView) fl.findViewById(R.id.ivLogo);
        Drawable d = item.getIcon();
        // With no icon, neither the grey filter nor the update badge is applied, and the image
        // view is set to null.
        if (d != null) {
            if (item.getSysState() == 1 || item.getSysState() == 3) {
                // Drawables loaded from the same resource share state; mutating first keeps the
                // grey filter on this item's icon only.
                d.mutate();// 只有执行这句后面的操作才是对单个Drawable处理
                ColorMatrix mat = new ColorMatrix();// 颜色矩阵
                // Saturation 0 maps every color to its grey level.
                mat.setSaturation(0);
                ColorMatrixColorFilter dcf = new ColorMatrixColorFilter(mat);// 颜色过滤器，实现黑白其效果
                d.setColorFilter(dcf);
            } else if (item.getSysState() == 2) {
                ImageView view = (ImageView) fl.findViewById(R.id.update_icon);
                view.setVisibility(View.VISIBLE);
            }
        }
        iv.setImageDrawable(d);
        GnntLog.d(tag, "getView position=" + position);
        return fl;
    }

    /**
     * Grid entry; systemType is stored and parcelled but not read by the adapter.
     */
    public static class MainGridViewItem implements Parcelable {
        private String title;
        private Drawable icon;
        private int systemType;
        private int sysState;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public int getSystemType() {
            return systemType;
        }

        public void setSystemType(int systemType) {
            this.systemType = systemType;
        }

        public int getSysState() {
            return sysState;
        }

        public void setSysState(int sysState) {
            this.sysState = sysState;
        }

        /**
         * Reads fields in the order writeToParcel writes them: title, then sysState, then
         * systemType. Changing one order without the other swaps the two ints.
         */
        public static final Parcelable.Creator<MainGridViewItem> CREATOR = new Creator() {
            @Override
            public Object[] newArray(int size) {
                return createItems(size);
            }

            @Override
            public Object createFromParcel(Parcel source) {
                return createItem(source);
            }

            public MainGridViewItem createItem(Parcel source) {
                // icon is not in the parcel, so a rebuilt item has a null icon, and getView then
                // shows no image and no state styling.
                MainGridViewItem item = new MainGridViewItem();
                item.title = source.readString();
                item.sysState = source.readInt();
                item.systemType = source.readInt();
                return item;
            }

            public MainGridViewItem[] createItems(int size) {
                return new MainGridViewItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.title);
            parcel.writeInt(this.sysState);
            parcel.writeInt(this.systemType);
        }

    }
}
