/*
 * Pages through a caller-supplied list of fragments, where the page count is the list size and
 * page n is the n-th fragment.
 */
package aima.myapplication.com.carbaobiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Shares its simple name with the support class, so the parent must be named in full.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{
        private ArrayList<Fragment> fragments;
    public FragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(final int position) {
        return  fragments.get(position);
    }
}
