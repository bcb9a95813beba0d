/*
 * Keeps MainActivity's tab views in step with the pager. When a page is selected, it clears the
 * selected state on every tab view and then selects the one at that page's index.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.OnPageChangeListener;

class TabPageChangeListener implements OnPageChangeListener {

    final MainActivity activity;

    TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int dist) {
    }

    @Override
    public void onPageSelected(int position) {
        int y = 0;
        while (true) {
            if (y >= this.activity.tabViews.size()) {
                break;
            }
            this.activity.tabViews.get(y).setSelected(false);
            y++;
        }
        // tabViews needs an entry for every page index. For example, selecting position 2 with
        // only two tab views throws IndexOutOfBoundsException.
        this.activity.tabViews.get(position).setSelected(true);
    }
}
