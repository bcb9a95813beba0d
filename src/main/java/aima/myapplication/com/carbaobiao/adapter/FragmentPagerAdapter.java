package aima.myapplication.com.carbaobiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.support.v4.app.aq;

import java.util.ArrayList;

/**
 * Serves fragments from the given list in order. The count is the list size, and each position
 * indexes the list directly.
 */
public class FragmentPagerAdapter extends aq{
        private ArrayList<Fragment> fragments;
    public FragmentPagerAdapter(ad fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public Fragment a(final int position) {
        return  fragments.get(position);
    }
}
