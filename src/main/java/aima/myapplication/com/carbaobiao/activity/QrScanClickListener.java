/*
 * On click, starts MipcaActivityCapture for a result, passing the extra "saoma" with value "1".
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.Intent;
import android.view.View;

class QrScanClickListener implements View.OnClickListener {
    final CarSettingModifyActivity activity;

    QrScanClickListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MipcaActivityCapture.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of the target
        // in the task, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("saoma", "1");
        // The result comes back to this activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
