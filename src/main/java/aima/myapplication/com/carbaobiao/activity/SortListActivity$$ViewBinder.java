/*
 * ButterKnife binder for SortListActivity. bind looks up the four annotated views in source and
 * stores them on the target, and it attaches a SortLeftClickListener to the title_left view.
 * unbind only nulls the fields.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the views of SortListActivity; each findRequiredView throws if the layout has no view
 * with that id, and the quoted text names the field or method in the message.
 */
public class SortListActivity$$ViewBinder<T extends SortListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, so the view with this id must be that type or
    // binding fails with a message naming the field.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
    // title_left is looked up only to attach the listener, not stored. The listener stays on the
    // view after unbind.
    view = finder.findRequiredView(source, R.id.title_left, "method 'leftfish'");
    view.setOnClickListener(new SortLeftClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.listView = null;
    target.filterEdit = null;
    target.sideBar = null;
  }
}
