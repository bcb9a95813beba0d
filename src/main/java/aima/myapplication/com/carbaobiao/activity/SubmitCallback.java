/*
 * Middle step of CarSettingActivity's submit chain. On result "1" it starts uploadBluetoothType,
 * and SetupStepCallback handles refusals and failures.
 */
package aima.myapplication.com.carbaobiao.activity;

/**
 * The vehicle's details are saved; its Bluetooth type goes next.
 */
class SubmitCallback extends SetupStepCallback {

    SubmitCallback(CarSettingActivity activity) {
        super(activity);
    }

    @Override
    void onSaved() {
        activity.uploadBluetoothType();
    }
}
