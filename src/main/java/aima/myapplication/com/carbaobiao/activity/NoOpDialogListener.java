/*
 * Empty dialog button handler for MainActivity. The dialog closes and nothing else happens.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
