package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

/**
 * Hands the click to the activity's showQrPopup. Nothing here reloads the page.
 */
class ContactUsRefreshClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsRefreshClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showQrPopup();
    }
}
