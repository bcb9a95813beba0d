/*
 * Cancel button for a MapActivity dialog. It does nothing, and the dialog dismisses itself.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class NewAddressNegativeListener implements DialogInterface.OnClickListener {
    NewAddressNegativeListener(MapActivity activity1) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
