/*
 * Supplies two ChartsFragment pages, created on demand and kept in a position-keyed SparseArray
 * that getFragments exposes. getItemPosition reports every ChartsFragment as POSITION_NONE, so
 * notifyDataSetChanged makes the pager rebuild its pages, and getItem then hands back the cached
 * instances.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import gnnt.MEBS.FrameWork.fragment.ChartsFragment;

public class ChartPagerAdapter extends FragmentStatePagerAdapter {
    private SparseArray<ChartsFragment> fragments = new SparseArray();

    public SparseArray<ChartsFragment> getFragments() {
        return fragments;
    }

    public ChartPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to chart id 1 and position 1 to id 4; any other position keeps id 1.
        int id = 1;
        switch (position) {
            case 0:
                id = 1;
                break;
            case 1:
                id = 4;
                break;
            default:
                break;
        }

        ChartsFragment f = fragments.get(position);
        if (f == null) {
            f = ChartsFragment.newInstance(id);
            fragments.put(position, f);
        }

        return f;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof ChartsFragment) {
            return POSITION_NONE;

        } else {
            return super.getItemPosition(object);

        }

    }

}
