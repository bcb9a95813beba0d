package aima.myapplication.com.carbaobiao.fragment;

import android.content.DialogInterface;

/**
 * Cancel action that does nothing. The dialog closes after the click and no state changes.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    CancelDialogListener2(MineFragment paramMineFragment) {
        this.fragment = paramMineFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
