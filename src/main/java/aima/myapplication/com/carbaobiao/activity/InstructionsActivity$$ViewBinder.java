/*
 * Connects InstructionsActivity's WebView and title to views found in source by resource id, and
 * attaches a click listener to the back icon; unbind clears only the two fields.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class InstructionsActivity$$ViewBinder<T extends InstructionsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // title_left gets a listener but no field, so unbind has nothing of its own to clear.
    view = finder.findRequiredView(source, R.id.title_left, "method 'title_left'");
    view.setOnClickListener(
      new BackClickListener(this, target)
    );
  }

  @Override
  public void unbind(T target) {
    target.mWebview = null;
    target.mTitle = null;
  }
}
