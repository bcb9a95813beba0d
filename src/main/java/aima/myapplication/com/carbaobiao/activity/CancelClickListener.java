/*
 * Negative button of the pair dialog built by DeviceClickListener; it does nothing itself, so the
 * dialog simply closes.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final DeviceClickListener parent;

  CancelClickListener(DeviceClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
