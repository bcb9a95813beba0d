/*
 * Closes MipcaActivityCapture when its back control is clicked, returning to the activity below it
 * on the stack.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

class CaptureBackClickListener implements View.OnClickListener {

    final MipcaActivityCapture activity;

    CaptureBackClickListener(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
