/*
 * One link in the chain of save callbacks that CarSettingActivity runs: when this step's save
 * succeeds, onSaved starts the last save.
 */
package aima.myapplication.com.carbaobiao.activity;

/**
 * The app's name is saved; the vehicle's settings go last.
 */
class AppNameCallback extends SetupStepCallback {

    AppNameCallback(CarSettingActivity activity) {
        super(activity);
    }

    @Override
    void onSaved() {
        // This call has to come after the app-name upload has succeeded, because it only runs from
        // this callback.
        activity.saveVehicleSettings();
    }
}
