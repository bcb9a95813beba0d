/*
 * ButterKnife binder for QuitActivity: it fills four view fields and routes four clicks to the
 * target's methods.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the views of QuitActivity; each findRequiredView throws if the layout has no view with
 * that id, and the quoted text names the field or method in the message.
 */
public class QuitActivity$$ViewBinder<T extends QuitActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.opengps, "method 'opengps'");
    // opengps, searchImageView_quit, title_left and right are each called through their own
    // listener, and each listener holds this binder and the target.
    view.setOnClickListener(new OpenGpsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.search, "method 'searchImageView_quit'");
    view.setOnClickListener(new SearchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_left, "method 'title_left'");
    view.setOnClickListener(new QuitTitleLeftClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_right, "method 'right'");
    view.setOnClickListener(new TitleRightClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared in unbind; the click listeners set in bind stay on their views.
    target.mTitle = null;
    target.listView = null;
    target.materialRefreshLayout = null;
    target.mProgressBar = null;
  }
}
