/*
 * Tap handler that hands ContactUsActivity and its iosUrl to ImageSaver.save. That call shows a
 * waiting dialog and starts the save on a separate thread.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ImageSaver;

import android.view.View;

/**
 * Copies the activity's iosUrl to the clipboard.
 */
class SaveIosQrClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    SaveIosQrClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSaver.save(activity, activity.iosUrl);
    }
}
