/*
 * Callback that receives the previous and the new PagerAdapter when a pager's adapter is replaced.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.support.v4.view.PagerAdapter;

interface OnAdapterChangeListener {
	void onAdapterChanged(PagerAdapter oldAdapter,
						  PagerAdapter newAdapter);
}
