/*
 * Handles GATT events for the proxy's connection. When the link comes up, service discovery
 * starts. Successful discovery enables notifications and, if that works, starts
 * ConnectSuccessThread, which announces the connection and begins polling. Notifications on the
 * notify characteristic are decoded with FrameCodec and rebroadcast as data. A dropped link tears
 * down the proxy, broadcasts sport state 3 and clears AppState.connected. With auto-connect on, it
 * also schedules a reconnect one second later to the address saved on each state change.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.Timer;

class LeGattCallback extends BluetoothGattCallback {

    final LeProxy leProxy;

    LeGattCallback(LeProxy leProxy) {
	this.leProxy = leProxy;
    }
    
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
	    BluetoothGattCharacteristic characteristic) {
	String uuid = characteristic.getUuid().toString();
	if (uuid.equals(LeProxy.notifyCharacteristicUuid)) {// 收
	    byte[] data = characteristic.getValue();
	    // 通知之间的转发
	    if (data != null && data.length > 0) {
		
		  // An invalid length header yields an empty array, which is still logged and broadcast.
		  data = FrameCodec.decodeFrame(data, data.length);
		
		// Characters 4 to 7 of the UUID string serve as a short log tag; for example, 0000fff1-...
		// gives fff1.
		String tag = uuid.substring(4, 8);
		AppState.logBytes("LeProxy", tag + "<--", data);
		// 对数据进行处理,并通过广播发送
		AppState.sendDataBroadcast("baobiao.myapplication.com.carbaobiao.DATA", data, leProxy);
		
	    }
	}

    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
	    BluetoothGattCharacteristic characteristic, int status) {
	String uuid = characteristic.getUuid().toString();
	byte[] data = characteristic.getValue();
	if (status == BluetoothGatt.GATT_SUCCESS) {
	    Log.d("MainActivity", "onCharacteristicRead " + " "
		    + Arrays.toString(data));
	}
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
	    BluetoothGattCharacteristic characteristic, int status) {
	String uuid = characteristic.getUuid().toString();
	String tag = uuid.substring(4, 8);
	if (status == BluetoothGatt.GATT_SUCCESS) {

	    byte[] data = characteristic.getValue();
	    // Both branches log the same line; for the write characteristic the log is skipped when
	    // the value is null.
	    if (uuid.equals(LeProxy.writeCharacteristicUuid)) {// 发
		if (data != null) {
		    Log.i("LeProxy",
			    "onCharacteristicWrite() - uuid:0x" + tag + " ["
				    + AppState.toHexString(data) + "]");
		}

	    } else {
		Log.i("LeProxy",
			"onCharacteristicWrite() - uuid:0x" + tag + " ["
				+ AppState.toHexString(data) + "]");
	    }
	} else {
	    // Failed writes log the full UUID rather than the short tag.
	    Log.e("LeProxy", "onCharacteristicWrite() - uuid:0x" + uuid
		    + " status = " + status);

	}
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status,
	    int newState) {
	// Saved on every state change, including disconnects, so ReconnectTask reconnects to the last
	// device seen.
	leProxy.deviceAddress = gatt.getDevice().getAddress();
	Log.i("MainActivity", "连接状态:" + newState);
	if (newState == BluetoothProfile.STATE_CONNECTED) {
	    // discoverServices() is called inside the log statement. Its boolean only says whether
	    // discovery started; the outcome arrives in onServicesDiscovered.
	    Log.i("MainActivity", "Attempting to start service discovery:"
		    + gatt.discoverServices());
	} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
	    Log.i("MainActivity", "Disconnected from GATT server.");
	    Log.d("MainActivity", "连接失败" );
	    // The proxy's connection is torn down before any reconnect is scheduled.
	    leProxy.disconnect();
	    
	    
	    // 需要自动重连时，1秒后重新连接
	    if (AppState.autoConnect && leProxy.deviceAddress != null) {
		
		Timer timer = new Timer();
		// A fresh Timer is made for each disconnect, and its task fires once after 1000 ms.
		timer.schedule(new ReconnectTask(this), 1000);
		
	    }
	    Intent intent = new Intent();
	    // Sport state 3 marks a disconnect, matching the 2 that ConnectSuccessThread sends after a
	    // connect.
	    intent.putExtra("SPORT_STATE", 3);
	    intent.setAction(LeProxy.sportStateAction);
	    leProxy.sendBroadcast(intent);
	    
	    // Cleared so that SendTask stops sending polls until the next successful connect sets it
	    // again.
	    AppState.connected = false;

	} else {
	    System.out.println("其他状态 " + newState);
	}
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt,
	    BluetoothGattDescriptor descriptor, int status) {
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,
	    BluetoothGattDescriptor descriptor, int status) {
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
	Log.d("MainActivity", "onReadRemoteRssi" + "  rssi" + rssi);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
	if (status == BluetoothGatt.GATT_SUCCESS) {
	                Log.w("MainActivity", "onServicesDiscovered received: " + status);
	    // Without notifications no replies reach onCharacteristicChanged, so a failure here drops
	    // the connection instead of announcing it.
	    boolean isNotify = leProxy.enableNotification(gatt);
	    Log.i("LeProxy", "Enable notify: " + isNotify);
	    if (isNotify) {
		Log.i("LeProxy", "isNotify:STATE_IS_CONNECTED");
		
		// Runs on its own thread because it sleeps 500 ms before announcing the connection, so
		// this callback is not held up.
		new ConnectSuccessThread (this).start();
		
	    } else {
		 leProxy.disconnect();
	    }
	} else {
	    Log.w("MainActivity", "onServicesDiscovered received: " + status);
	}
    }

    

}
