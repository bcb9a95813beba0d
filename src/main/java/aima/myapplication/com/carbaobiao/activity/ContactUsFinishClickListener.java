/*
 * Closes ContactUsActivity when its button is clicked, returning to the screen beneath it.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

class ContactUsFinishClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsFinishClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
