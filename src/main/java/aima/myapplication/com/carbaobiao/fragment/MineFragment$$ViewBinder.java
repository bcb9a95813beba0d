/*
 * Connects MineFragment to its inflated views. bind finds each id in source and stores
 * contactrelative and nickname in the fragment. It also attaches debounced click handlers that
 * call contactrelative, login_out, car_information, Contact_us and help on the fragment. unbind
 * clears only the two stored fields, and the handlers stay on the views.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the contactrelative field and its click handler.
    view = finder.findRequiredView(source, R.id.contactrelative, "field 'contactrelative' and method 'contactrelative'");
    target.contactrelative = finder.castView(view, R.id.contactrelative, "field 'contactrelative'");
    // The debouncing listener lets a burst of rapid taps reach the fragment method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contactrelative();
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    // The remaining four ids are click targets only, so no field keeps their views.
    view = finder.findRequiredView(source, R.id.login_out, "method 'login_out'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login_out();
      }
    });
    view = finder.findRequiredView(source, R.id.car_information, "method 'car_information'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.car_information();
      }
    });
    view = finder.findRequiredView(source, R.id.Contact_us, "method 'Contact_us'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Contact_us();
      }
    });
    view = finder.findRequiredView(source, R.id.help, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.help();
      }
    });
  }

  @Override public void unbind(T target) {
    // A later bind call reassigns both fields and reattaches every handler.
    target.contactrelative = null;
    target.nickname = null;
  }
}
