/*
 * Mutable holder for one Bluetooth device seen by the app. It keeps the device object, address,
 * signal strength, name, a serial string and an integer state, with plain accessors and no
 * validation. rssi and state start at 0 and the references start as null until set.
 */
package aima.myapplication.com.carbaobiao.model;

import android.bluetooth.BluetoothDevice;

public class DeviceState {
    /**
     * Bluetooth status information
     */
    private BluetoothDevice device;
    private String address;
    private int rssi;
    private String name;

    //状态信息
    private String serial;
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDevice(BluetoothDevice device){
        this.device = device;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getRssi() {
        return rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getSerial() {
        return serial;
    }
}
