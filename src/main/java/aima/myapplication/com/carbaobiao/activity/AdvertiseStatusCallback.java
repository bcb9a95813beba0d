/*
 * Receives the outcome of a Bluetooth LE advertising start request and only writes it to the log.
 * Each failure code from 1 to 5 gets its own readable message. Success logs the settings that are
 * actually in effect. The MainActivity it holds is not changed by either callback.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.util.Log;

    class AdvertiseStatusCallback extends AdvertiseCallback {
        final MainActivity activity;

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            Log.e("MainActivity", "onStartFailure errorCode" + errorCode);
            // The nested checks pick one message per code. For example, errorCode 3 passes the
            // first two tests and logs the already-started message. The raw code is logged first
            // in every case.
            if (errorCode != 1) {
                if (errorCode != 2) {
                    if (errorCode != 3) {
                        if (errorCode != 4) {
                            if (errorCode != 5) {
                                // Any code outside 1 to 5 returns after the raw-code line above,
                                // with no further message.
                                return;
                            } else {
                                Log.e("MainActivity", "This feature is not supported on this platform");
                            }
                        } else {
                            Log.e("MainActivity", "Operation failed due to an internal error");
                        }
                    } else {
                        Log.e("MainActivity", "Failed to start advertising as the advertising is already started");
                    }
                } else {
                    Log.e("MainActivity", "Failed to start advertising because no advertising instance is available.");
                }
            } else {
                Log.e("MainActivity", "Failed to start advertising as the advertise data to be broadcasted is larger than 31 bytes.");
            }
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settings) {
            super.onStartSuccess(settings);
            // The settings may be null, so power level, mode and timeout are read only when they
            // are present. The line after this branch logs the settings object either way.
            if (settings != null) {
                Log.d("MainActivity", "onSuccess TxPowerLv=" + settings.getTxPowerLevel() + " mode=" + settings.getMode() + " timeout=" + settings.getTimeout());
            } else {
                Log.e("MainActivity", "onStartSuccess, settingInEffect is null");
            }
            Log.e("MainActivity", "onStartSuccess settingsInEffect" + settings);
        }

        AdvertiseStatusCallback(MainActivity activity) {
            super();
            this.activity = activity;
        }
    }
