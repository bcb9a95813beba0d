/*
 * ButterKnife binder for PrivacyPolicyActivity: it fills mTitle and sends clicks on title_left to
 * the target's left method through PrivacyBackClickListener.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the views of PrivacyPolicyActivity; each findRequiredView throws if the layout has no
 * view with that id, and the quoted text names the field or method in the message.
 */
public class PrivacyPolicyActivity$$ViewBinder<T extends PrivacyPolicyActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_left, "method 'left'");
    // The listener keeps this binder and the target, so a click reaches the target's left method.
    view.setOnClickListener(new PrivacyBackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // unbind clears only mTitle; the click listener stays on its view.
    target.mTitle = null;
  }
}
