/*
 * ButterKnife binder for MapActivity. bind fills mTitle and mapView and attaches click listeners
 * that call title_left, new_address and Car_search on the target. A required id missing from the
 * layout makes bind throw, so the layout and this binder must change together.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the views of MapActivity; each findRequiredView throws if the layout has no view with
 * that id, and the quoted text names the field or method in the message.
 */
public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.title_left, "method 'title_left'");
    // Each listener keeps both this binder and the target, so a click reaches the activity method
    // named in the quoted text.
    view.setOnClickListener(new TitleLeftClickListener(this, target));
    view = finder.findRequiredView(source, R.id.new_address, "method 'new_address'");
    view.setOnClickListener(new NewAddressClickListener(this, target));
    view = finder.findRequiredView(source, R.id.car_search, "method 'Car_search'");
    view.setOnClickListener(new CarSearchClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listeners set in bind stay on their views.
    target.mTitle = null;
    target.mapView = null;
  }
}
