/*
 * Tap handler that passes ContactUsActivity and its androidUrl to ImageSaver.save. That call shows
 * a waiting dialog and starts saving the image on a background thread.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ImageSaver;

import android.view.View;

/**
 * Copies the activity's androidUrl to the clipboard.
 */
class SaveAndroidQrClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    SaveAndroidQrClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSaver.save(activity, activity.androidUrl);
    }
}
