/*
 * Switches the fault hint pager to the page of the checked tab and swaps the tabs' bottom
 * drawables, giving the stripe image to the checked tab and the color drawable to the other.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.graphics.drawable.Drawable;
import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FaulthintFragment fragment;

    TabCheckListener(FaulthintFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb0:
                fragment.viewPager.setCurrentItem(0);
                Drawable left = fragment.getResources().getDrawable(R.color.main_bottom_color);
                // setCompoundDrawables draws with the drawable's own bounds, so each one is sized
                // to its minimum size first; with empty bounds nothing would show.
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                fragment.rb1.setCompoundDrawables(null, null, null, left);
                Drawable right = fragment.getResources().getDrawable(R.mipmap.fatult_stripe);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                fragment.rb0.setCompoundDrawables(null, null, null, right);
                break;
            // Mirrors the first case: page 1, stripe under rb1, color under rb0.
            case R.id.rb1:
                fragment.viewPager.setCurrentItem(1);
                left = fragment.getResources().getDrawable(R.mipmap.fatult_stripe);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                fragment.rb1.setCompoundDrawables(null, null, null, left);
                right = fragment.getResources().getDrawable(R.color.main_bottom_color);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                fragment.rb0.setCompoundDrawables(null, null, null, right);
                break;

        }
    }
}
