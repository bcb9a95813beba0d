/*
 * Connects CarListActivity's title text, back icon and list view to views found in source by
 * resource id, and attaches click listeners for the back icon and the add-car button.
 * findRequiredView fails when an id is absent, and the description string names the field or
 * method in that failure. unbind clears the same three fields that bind sets.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CarListActivity$$ViewBinder<T extends CarListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft' and method 'titleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    // view still holds the title_left view here, so this listener goes on the back icon before
    // view is reused for the list.
    view.setOnClickListener(
      new CarListTitleLeftListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    // addCar gets a listener but no field, so unbind has nothing of its own to clear.
    view = finder.findRequiredView(source, R.id.addCar, "method 'addCar'");
    view.setOnClickListener(
      new AddCarClickListener(this, target)
    );
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mTitleLeft = null;
    target.mListView = null;
  }
}
