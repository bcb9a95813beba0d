/*
 * Orders pager child views so that non-decor views come before decor views, each group sorted by
 * ascending position.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.view.View;

import java.util.Comparator;

class ViewLayoutComparator implements Comparator<View> {
	public int compareViews(View lhs, View rhs) {
		ViewPager.LayoutParams l = (ViewPager.LayoutParams) lhs.getLayoutParams();
		ViewPager.LayoutParams r = (ViewPager.LayoutParams) rhs.getLayoutParams();
		if (l.isDecor != r.isDecor) {
			return l.isDecor ? 1 : -1;
		}
		// For example, positions 2 and 5 give -3, which puts position 2 first.
		return l.position - r.position;
	}

	@Override
	public int compare(View lhs, View rhs) {
		return compareViews(lhs, rhs);
	}
}
