/*
 * Keeps the fault hint tabs in step with the pager. When a page is selected, its tab is checked
 * and the bottom drawables are swapped the same way TabCheckListener does, so swipes and tab taps
 * end with the same look.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final FaulthintFragment fragment;

    TabPageChangeListener(FaulthintFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The page's tab is checked too, so tapping the other tab changes the check and moves back.
     */
    public void onPageSelected(int position) {
        // Page 0 maps to rb0; every other position, not only 1, is treated as the second tab.
        if (position == 0) {
            fragment.rb0.setChecked(true);
            Drawable left = fragment.getResources().getDrawable(R.color.main_bottom_color);
            // setCompoundDrawables uses the bounds as given, so each drawable is sized to its
            // minimum width and height before use.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            fragment.rb1.setCompoundDrawables(null, null, null, left);
            Drawable right = fragment.getResources().getDrawable(R.mipmap.fatult_stripe);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            fragment.rb0.setCompoundDrawables(null, null, null, right);
        } else {
            fragment.rb1.setChecked(true);
            Drawable left = fragment.getResources().getDrawable(R.mipmap.fatult_stripe);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            fragment.rb1.setCompoundDrawables(null, null, null, left);
            Drawable right = fragment.getResources().getDrawable(R.color.main_bottom_color);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            fragment.rb0.setCompoundDrawables(null, null, null, right);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Scroll state changes are only printed to the console; no tab state depends on them.
     */
    public void onPageScrollStateChanged(int arg0) {
        System.out.println("滑动的position2 " + arg0);
    }
}
