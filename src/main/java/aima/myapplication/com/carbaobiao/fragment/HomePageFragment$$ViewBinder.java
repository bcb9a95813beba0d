/*
 * Connects the home page fragment's layout to its fields and click handlers. bind looks up each
 * required view by id inside source through the finder and casts it into the matching field of
 * target. It then gives several of those views a debouncing listener that calls a method on
 * target. Views can be a field, a click target or both. unbind clears only the nine view fields
 * and leaves the click listeners on the views.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names the field or method that needs the view, so the error raised for a
   * missing id says which binding failed. The same local variable is reused for each view, so each
   * setOnClickListener call lands on the view looked up just above it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dayTemp, "field 'mDayTemp'");
    target.mDayTemp = finder.castView(view, R.id.dayTemp, "field 'mDayTemp'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.weather, "field 'mWeather'");
    target.mWeather = finder.castView(view, R.id.weather, "field 'mWeather'");
    view = finder.findRequiredView(source, R.id.dayTemp_image, "field 'mdayTempImage'");
    target.mdayTempImage = finder.castView(view, R.id.dayTemp_image, "field 'mdayTempImage'");
    // The start view is both stored in mStart and made clickable, so it is looked up once and then
    // cast for the field.
    view = finder.findRequiredView(source, R.id.start, "field 'mStart' and method 'start'");
    target.mStart = finder.castView(view, R.id.start, "field 'mStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that come in too quickly after the one before, so
        // a fast double tap does not call start twice.
        @Override public void doClick(View p0) {
          target.start();
        }
      });
    view = finder.findRequiredView(source, R.id.connect, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.connect, "field 'mConnect'");
    view = finder.findRequiredView(source, R.id.text_connect, "field 'mTextConnect'");
    target.mTextConnect = finder.castView(view, R.id.text_connect, "field 'mTextConnect'");
    view = finder.findRequiredView(source, R.id.relative_connect, "field 'mRelativeConnect' and method 'relative_connect'");
    target.mRelativeConnect = finder.castView(view, R.id.relative_connect, "field 'mRelativeConnect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.relative_connect();
        }
      });
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // lock, unlock, car_search, open_seat_lock, mute and view have no field on the target; only
    // their click listener is attached.
    view = finder.findRequiredView(source, R.id.lock, "method 'lock'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.lock();
        }
      });
    view = finder.findRequiredView(source, R.id.unlock, "method 'unlock'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unlock();
        }
      });
    view = finder.findRequiredView(source, R.id.car_search, "method 'car_search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.car_search();
        }
      });
    view = finder.findRequiredView(source, R.id.open_seat_lock, "method 'open_seat_lock'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.open_seat_lock();
        }
      });
    view = finder.findRequiredView(source, R.id.mute, "method 'mute'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.mute();
        }
      });
    // The id R.id.view, not R.id.webview, is the one that triggers target.webview(); the WebView
    // itself is bound to a field above with no listener.
    view = finder.findRequiredView(source, R.id.view, "method 'webview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.webview();
        }
      });
  }

  /**
   * The fields are set to null so the target drops its view references. The listeners set in bind
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.mDayTemp = null;
    target.mCity = null;
    target.mWeather = null;
    target.mdayTempImage = null;
    target.mStart = null;
    target.mConnect = null;
    target.mTextConnect = null;
    target.mRelativeConnect = null;
    target.webView = null;
  }
}
