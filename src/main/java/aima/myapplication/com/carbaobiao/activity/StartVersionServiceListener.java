/*
 * Dialog button handler that starts VersionService from BaseActivity's context and then dismisses
 * the dialog.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.service.VersionService;

import android.content.DialogInterface;
import android.content.Intent;

class StartVersionServiceListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    StartVersionServiceListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent updateIntent = new Intent(this.activity.context,
                VersionService.class);
        // startService only requests the start, so the dialog closes without waiting for the
        // service to run.
        this.activity.startService(updateIntent);
        dialog.dismiss();
    }
}
