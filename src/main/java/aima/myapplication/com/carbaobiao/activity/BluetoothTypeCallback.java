/*
 * Middle link of CarSettingActivity's save chain: Bluetooth type first, then the app name, then
 * the vehicle settings.
 */
package aima.myapplication.com.carbaobiao.activity;

/**
 * The Bluetooth type is saved; the app's name goes next.
 */
class BluetoothTypeCallback extends SetupStepCallback {

    BluetoothTypeCallback(CarSettingActivity activity) {
        super(activity);
    }

    @Override
    void onSaved() {
        activity.uploadAppName();
    }
}
