/*
 * Supplies the pages of a view pager whose page count and titles come from the shop_search string
 * array. Position 0 builds a FaultRecordFragment and position 1 builds a FaultDeclareFragmnet.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Pager adapter that returns a {@link BaseFragment} subclass for each fault page.
 */
class FaultPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private String[] shopSearchTitles;
    final FaulthintFragment fragment;
    private Context context;

    public FaultPagerAdapter(FaulthintFragment _this, android.support.v4.app.FragmentManager fm, Context context) {
        super(fm);
        fragment = _this;
        this.context = context;
        // The title array is loaded once here, and both getCount and getPageTitle read it, so the
        // page count follows the resource array's length.
        shopSearchTitles = context.getResources().getStringArray(R.array.shop_search);
    }

    @Override
    public int getCount() {
        return shopSearchTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for
        // that position yet, so each page is normally built once and then reused.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new FaultRecordFragment();
                break;
            case 1:
                fragment = new FaultDeclareFragmnet();
                break;

        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return shopSearchTitles[position];
    }
}
