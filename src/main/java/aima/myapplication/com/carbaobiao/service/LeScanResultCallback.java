/*
 * Handles results of the pre-API 21 startLeScan path. For each advertisement from a named device
 * whose address equals the one saved under "address", it reads the bytes at offsets 20 to 23 of
 * the raw scan record. It then broadcasts them with the RSSI under BroadcastActions.messageAction,
 * using the same extras as BleScanResultCallback, so receivers see one format on either path.
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.ByteReader;
import aima.myapplication.com.carbaobiao.utils.ParseCursor;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

class LeScanResultCallback implements BluetoothAdapter.LeScanCallback {
  final MyService service;

  LeScanResultCallback(MyService service) {
    this.service = service;
  }

  public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    System.out.println("每隔2s执行一次");
    String name = device.getName();
    String address = SharedPrefs.getInstance().getString("address", "");
    // Unlike the API 21+ callback, this path stores no match time.
    if (name != null &&
        address.equals(device.getAddress())) {
      System.out.println("得到第一次");
      short head = ByteReader.readUInt8(scanRecord, 20, new ParseCursor(0));
      short ver = ByteReader.readUInt8(scanRecord, 21, new ParseCursor(0));
      short instabilityCount = ByteReader.readUInt8(scanRecord, 22, new ParseCursor(0));
      short production = ByteReader.readUInt8(scanRecord, 23, new ParseCursor(0));
      Intent intent = new Intent();
      intent.setAction(BroadcastActions.messageAction);
      intent.putExtra("head", (int) head);
      intent.putExtra("version", (int) ver);
      intent.putExtra("count", (int) instabilityCount);
      intent.putExtra("loduction", (int) production);
      intent.putExtra("rssi", rssi);
      service.sendBroadcast(intent);
    }
  }
}
