/*
 * Final step of CarSettingActivity's submit chain. Once the server accepts the vehicle, it closes
 * the loading popup and leaves the setup screen.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.content.Intent;

/**
 * The last step of the vehicle setup: back to the car list, or on to the main screen.
 */
class SaveVehicleCallback extends SetupStepCallback {

    SaveVehicleCallback(CarSettingActivity activity) {
        super(activity);
    }

    @Override
    void onSaved() {
        LoadingPopup.dismiss();
        // carListFlag "1" only finishes, which returns to whatever screen lies beneath. Null or
        // any other value starts MainActivity in a fresh task, and FLAG_ACTIVITY_CLEAR_TASK drops
        // the setup screens from the back stack.
        if (activity.carListFlag != null && activity.carListFlag.equals("1")) {
            activity.finish();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
