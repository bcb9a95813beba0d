/*
 * Pair button action for DeviceClickListener's dialog. It shows a pairing popup, sets the "state"
 * preference to "not_Connect" and sends the bind request with the device's name, serial and
 * device. It then records the serial in activity.state and the name in activity.sessionKey.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.DeviceState;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.content.DialogInterface;

class PairClickListener implements DialogInterface.OnClickListener {
  final DeviceClickListener parent;
  final DeviceState device;

  PairClickListener(DeviceClickListener parent, DeviceState device) {
    this.parent = parent;
    this.device = device;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LoadingPopup.show("正在配对", parent.activity);
    device.getState();
    // With "state" not equal to "Connect", a ConnectCheckHandler response whose result is not "0"
    // takes the sendVehicleQuery branch.
    SharedPrefs.getInstance().putString("state",  "not_Connect");
    parent.activity.sendDeviceBind(device.getName(), device.getSerial(), device.getDevice());
    parent.activity.state = device.getSerial();
    parent.activity.sessionKey = device.getName();
  }
}
