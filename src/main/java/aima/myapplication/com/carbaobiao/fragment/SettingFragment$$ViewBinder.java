/*
 * Connects SettingFragment to its inflated views. bind looks up ten ids in source and stores each
 * one in a fragment field: five toggle buttons, the title-bar left image and title, the seek bar,
 * the distance text and the unbind text. Only the unbind view also gets a click handler. unbind(T)
 * sets all ten fields back to null.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is absent from source, so a
    // layout that lacks any of these views fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.reactionToggleButton_setting, "field 'reactionToggleButton_setting'");
    // castView converts the view to the field's declared type and throws, naming the field, if the
    // view is of another class.
    target.reactionToggleButton_setting = finder.castView(view, R.id.reactionToggleButton_setting, "field 'reactionToggleButton_setting'");
    view = finder.findRequiredView(source, R.id.shake_ToggleButton_setting, "field 'shake_ToggleButton_setting'");
    target.shake_ToggleButton_setting = finder.castView(view, R.id.shake_ToggleButton_setting, "field 'shake_ToggleButton_setting'");
    view = finder.findRequiredView(source, R.id.power_ToggleButton_setting, "field 'power_ToggleButton_setting'");
    target.power_ToggleButton_setting = finder.castView(view, R.id.power_ToggleButton_setting, "field 'power_ToggleButton_setting'");
    view = finder.findRequiredView(source, R.id.power_ToggleButton_setting_lock, "field 'power_ToggleButton_setting_lock'");
    target.power_ToggleButton_setting_lock = finder.castView(view, R.id.power_ToggleButton_setting_lock, "field 'power_ToggleButton_setting_lock'");
    view = finder.findRequiredView(source, R.id.speakTipsToggleButton_setting, "field 'speakTipsToggleButton_setting'");
    target.speakTipsToggleButton_setting = finder.castView(view, R.id.speakTipsToggleButton_setting, "field 'speakTipsToggleButton_setting'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekBar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.distanceTextView_setting, "field 'mDistanceTextView'");
    target.mDistanceTextView = finder.castView(view, R.id.distanceTextView_setting, "field 'mDistanceTextView'");
    // This id carries both the mUnbind field and the unbind() click method, which opens the
    // confirmation dialog.
    view = finder.findRequiredView(source, R.id.unbind, "field 'mUnbind' and method 'unbind'");
    target.mUnbind = finder.castView(view, R.id.unbind, "field 'mUnbind'");
    // Debounced, so quick repeated taps open the confirmation dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.unbind();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  /**
   * This unbind(T) clears the view fields; the target.unbind() call in bind is the fragment's own
   * click method and is unrelated.
   */
  @Override public void unbind(T target) {
    target.reactionToggleButton_setting = null;
    target.shake_ToggleButton_setting = null;
    target.power_ToggleButton_setting = null;
    target.power_ToggleButton_setting_lock = null;
    target.speakTipsToggleButton_setting = null;
    target.mTitleLeft = null;
    target.mSeekBar = null;
    target.mDistanceTextView = null;
    target.mUnbind = null;
    target.mTitle = null;
  }
}
