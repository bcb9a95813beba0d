/*
 * Handles a tap on a scanned device in QuitActivity. It stops the LE scan, then asks for
 * confirmation in a dialog the user cannot dismiss without choosing. The pair button runs
 * PairClickListener with the chosen DeviceState, and the cancel button does nothing.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.DeviceState;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class DeviceClickListener implements AdapterView.OnItemClickListener {
  final QuitActivity activity;

  DeviceClickListener(QuitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The same leScanCallback that started the scan must be passed here, or the scan keeps running
    // while the dialog is open.
    MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);
    // position indexes activity.devices directly, so the list and the adapter must stay in the
    // same order.
    final DeviceState s = activity.devices.get(position);
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context2);

    dialog.setCancelable(false);

    dialog.setTitle(activity.getResources().getString(R.string.device_name) + ": " + s.getName());
    dialog.setMessage(activity.getResources().getString(R.string.is_connect_the_device));
    // 配置按钮
    dialog.setPositiveButton(activity.getResources().getString(R.string.pair), new PairClickListener(this, s));
    dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new CancelClickListener(this));
    dialog.show();
  }
}
