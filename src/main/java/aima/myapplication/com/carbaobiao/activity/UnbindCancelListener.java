/*
 * Negative-button action of the unbind confirmation dialog. Its empty body lets the dialog close
 * without touching the car list.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {

    final UnbindClickListener parent;

    UnbindCancelListener(UnbindClickListener unbindClickListener) {
        parent = unbindClickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
