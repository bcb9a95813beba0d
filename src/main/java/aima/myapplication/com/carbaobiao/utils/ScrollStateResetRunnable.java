/*
 * A Runnable that sets the ViewPager's scroll state to 0 and then calls populate, so the pages are
 * rebuilt only after the state is cleared.
 */
package aima.myapplication.com.carbaobiao.utils;

class ScrollStateResetRunnable implements Runnable {

    final ViewPager viewPager;

    ScrollStateResetRunnable(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void run() {
        viewPager.setScrollState(0);
        viewPager.populate();
    }
}
