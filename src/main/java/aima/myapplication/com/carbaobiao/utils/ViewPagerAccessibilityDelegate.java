/*
 * Describes the pager to accessibility services and carries out their scroll actions. Nodes and
 * events report the ViewPager class name and are marked scrollable only when the adapter has more
 * than one page. Forward and backward actions are offered, and performed, only when the pager can
 * scroll that way, and each moves one page.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class ViewPagerAccessibilityDelegate extends AccessibilityDelegateCompat {

	final ViewPager viewPager;

	ViewPagerAccessibilityDelegate(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	private boolean hasNextPage() {
		// No adapter, or a single page, is reported as not scrollable.
		return viewPager.adapter != null && viewPager.adapter.getCount() > 1;
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host,
				  AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(ViewPager.class.getName());
		info.setScrollable(hasNextPage());
		// Direction 1 checks scrolling toward the next page, and -1 toward the previous page.
		if (viewPager.canScrollHorizontally(1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if (viewPager.canScrollHorizontally(-1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public void onInitializeAccessibilityEvent(View host,
				  AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(ViewPager.class.getName());
		AccessibilityRecordCompat recordCompat = AccessibilityEventCompat.asRecord(event);
		recordCompat.setScrollable(hasNextPage());
		// Page count and current index are filled in only for scroll events and only when an
		// adapter is set.
		if ((event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED)
				&& (viewPager.adapter != null)) {
			recordCompat.setItemCount(viewPager.adapter.getCount());
			recordCompat.setFromIndex(viewPager.currentItem);
			recordCompat.setToIndex(viewPager.currentItem);
		}
	}

	@Override
	public boolean performAccessibilityAction(View host,
					 int action, Bundle arguments) {
		// An action the base delegate already handled is reported as done and not treated again
		// here.
		if (super.performAccessibilityAction(host, action, arguments)) {
			return true;
		}
		switch (action) {
		default:
			return false;
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
			if (viewPager.canScrollHorizontally(1)) {
				// Moves one page forward, for example from item 2 to item 3.
				viewPager.setCurrentItem(viewPager.currentItem + 1);
				return true;
			}
			return false;
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
			if (viewPager.canScrollHorizontally(-1)) {
				// Moves one page back, for example from item 3 to item 2.
				viewPager.setCurrentItem(this.viewPager.currentItem - 1);
				return true;
			}
			return false;
		}

	}
}
