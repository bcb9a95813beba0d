/*
 * Acknowledge button for ConnectResultCallback's binding-changed dialog. It takes no action beyond
 * the dialog closing.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(ConnectResultCallback connectResultCallback) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
