/*
 * ButterKnife binder for BreakdownDetailsActivity. bind looks up the title, description and image
 * views by id and assigns them to the target's fields, failing if a required view is missing. It
 * also wires the back arrow to setFish through a debouncing click listener. unbind clears the
 * three view fields.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class BreakdownDetailsActivity$$ViewBinder<T extends BreakdownDetailsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tipsTextView_broken_tips, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tipsTextView_broken_tips, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.brokenCar_broken_tips, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.brokenCar_broken_tips, "field 'mImage'");
    // The click listener ignores rapid repeat taps, so one tap finishes the screen once.
    view = finder.findRequiredView(source, R.id.title_left, "method 'setFish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setFish();
      }
    });
  }

  /**
   * The click listener stays attached to the back view; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mDesc = null;
    target.mImage = null;
  }
}
