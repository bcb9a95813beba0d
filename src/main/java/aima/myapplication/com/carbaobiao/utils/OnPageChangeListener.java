/*
 * Callbacks for a pager's scroll progress, page selection and scroll-state changes.
 */
package aima.myapplication.com.carbaobiao.utils;

public interface OnPageChangeListener {
	void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels);

	void onPageSelected(int position);

	void onPageScrollStateChanged(int state);
}
