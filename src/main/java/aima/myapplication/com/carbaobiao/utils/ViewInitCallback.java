/*
 * A single hook that a dialog calls with its content view, so the caller can fill it in before it
 * shows.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.view.View;

/**
 * Called once with the dialog's content view before it shows.
 */
public interface ViewInitCallback {
    void onInit(View contentView);
}
