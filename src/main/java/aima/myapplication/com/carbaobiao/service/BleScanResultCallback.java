/*
 * Handles results of the API 21+ Bluetooth LE scan that MyService starts. Batch results and
 * failures are only logged. A single result from the device whose address is saved under "address"
 * has four bytes of its raw advertisement read out. Those values are then broadcast with the
 * signal strength under BroadcastActions.messageAction, using the same action and extras as
 * LeScanResultCallback. The time of each match is saved under "mytest".
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.ByteReader;
import aima.myapplication.com.carbaobiao.utils.ParseCursor;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.util.Log;

import java.util.List;

class BleScanResultCallback extends ScanCallback {
  final MyService service;

  BleScanResultCallback(MyService service) {
    this.service = service;
  }

  public void onBatchScanResults(List<ScanResult> results) {
    for (ScanResult sr : results) {
      Log.i("ScanResult - Results", sr.toString());
    }
  }

  public void onScanFailed(int errorCode) {
    Log.e("Scan Failed", "Error Code: " + errorCode);
  }

  public void onScanResult(int callbackType, ScanResult result) {
    // The previous match time is only printed. When none has been saved yet, the default is the
    // current epoch milliseconds as text.
    String lastTime =
        SharedPrefs.getInstance().getString("mytest", String.valueOf(System.currentTimeMillis()));
    BluetoothDevice device = result.getDevice();
    ScanRecord scanRecord = result.getScanRecord();
    String address = device.getAddress();
    //得到数据
    System.out.println("每隔2s执行一次 3 " + lastTime + " " + address + " ");
    String name = device.getName();
    int rssi = result.getRssi();
    String mac = SharedPrefs.getInstance().getString("address", "");
    // A device with no name is skipped even when its address matches. With no saved address, the
    // empty default never equals a real device address.
    if (name != null && mac.equals(device.getAddress())) {
      if (mac.equals(device.getAddress())) {
        System.out.println(" 定位信息 " + device.getAddress());
        // The match time is stored in the getCurrentTime text format, so later reads of "mytest"
        // see that format instead of epoch milliseconds.
        SharedPrefs.getInstance().putString("mytest", service.getCurrentTime());
        // Each of the four reads passes its own offset, 20 to 23, and a new ParseCursor starting
        // at 0, so no cursor state carries from one read to the next.
        short head =
            ByteReader.readUInt8(scanRecord.getBytes(), 20, new ParseCursor(0));
        short ver =
            ByteReader.readUInt8(scanRecord.getBytes(), 21, new ParseCursor(0));
        short instabilityCount =
            ByteReader.readUInt8(scanRecord.getBytes(), 22, new ParseCursor(0));
        short production =
            ByteReader.readUInt8(scanRecord.getBytes(), 23, new ParseCursor(0));
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.messageAction);
        // The values are widened to int, so receivers must read them with getIntExtra under these
        // exact keys, including "loduction".
        intent.putExtra("head", (int) head);
        intent.putExtra("version", (int) ver);
        intent.putExtra("count", (int) instabilityCount);
        intent.putExtra("loduction", (int) production);
        intent.putExtra("rssi", rssi);
        service.sendBroadcast(intent);
      }
    }
  }
}
