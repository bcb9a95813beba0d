/*
 * Forwards adapter data changes and invalidations alike to the pager's dataSetChanged, so the
 * pager handles both cases the same way.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {

	final ViewPager viewPager;

	PagerDataSetObserver(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void onChanged() {
		viewPager.dataSetChanged();
	}

	@Override
	public void onInvalidated() {
		viewPager.dataSetChanged();
	}
}
