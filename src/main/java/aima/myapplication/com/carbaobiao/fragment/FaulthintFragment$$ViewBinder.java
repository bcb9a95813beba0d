/*
 * Binds the views of a FaulthintFragment layout to its fields and clears them again. Finder looks
 * up each view by resource id and casts it to the field's type. bind must run before those fields
 * are read, and unbind sets all four back to null.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FaulthintFragment$$ViewBinder<T extends aima.myapplication.com.carbaobiao.fragment.FaulthintFragment> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails with the quoted field name in the message
   * instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trade_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.trade_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rb0, "field 'rb0'");
    target.rb0 = (RadioButton) finder.castView(view, R.id.rb0, "field 'rb0'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = (RadioButton) finder.castView(view, R.id.rb1, "field 'rb1'");
  }

  /**
   * Clearing the fields drops the fragment's references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rg = null;
    target.rb0 = null;
    target.rb1 = null;
  }
}
