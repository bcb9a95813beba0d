/*
 * Click listener tied to one ContactUsActivity; the clicked view plays no part in what it does.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

/**
 * Hands the click to the activity's showQrPopup.
 */
class ContactUsQrClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsQrClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showQrPopup();
    }
}
