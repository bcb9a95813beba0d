package aima.myapplication.com.carbaobiao.fragment;

import android.content.DialogInterface;

/**
 * Empty on purpose. An AlertDialog button still dismisses the dialog after its listener returns.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(final HomePageFragment fragment) {
        this.fragment = fragment;
    }
    final HomePageFragment fragment;
    public void onClick(DialogInterface dialog, int which) {

    }
}
