/*
 * Per-page bookkeeping record for the pager: object, position, scrolling state, width factor,
 * offset.
 */
package aima.myapplication.com.carbaobiao.utils;

class ItemInfo {
	Object object;
	int position;
	boolean scrolling;
	float widthFactor;
	float offset;
}
