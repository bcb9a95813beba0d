/*
 * Dialog button handler that asks MainActivity to open its auto-start settings, passing the
 * activity itself as the launching context.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class OpenAutoStartClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenAutoStartClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openAutoStartSettings(this.activity);
    }
}
