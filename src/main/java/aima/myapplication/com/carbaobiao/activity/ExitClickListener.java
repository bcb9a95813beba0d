/*
 * Dialog button handler that finishes the activity reached through its receiver; the Bluetooth-off
 * dialog uses it for its only button.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivityReceiver receiver;

    ExitClickListener(MainActivityReceiver mainActivityReceiver) {
        this.receiver = mainActivityReceiver;
    }


    public void onClick(DialogInterface dialog, int which) {
        receiver.activity.finish();
    }
}
