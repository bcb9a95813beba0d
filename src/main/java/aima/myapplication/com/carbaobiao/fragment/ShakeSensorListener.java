/*
 * Detects shakes from sensor readings and starts a repeating VibrateTask on a fresh timer when one
 * is found.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Timer;

class ShakeSensorListener implements SensorEventListener {
    final SettingFragment fragment;

    ShakeSensorListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent sensorevent) {
        float x = sensorevent.values[0];
        float y = sensorevent.values[1];
        float z = sensorevent.values[2];
        // Length of the acceleration vector; readings 3, 4 and 12 give 13, a shake only if above
        // fragment.distance.
        float magnitude = (float) Math.sqrt(z * z + x * x + y * y);
        if (magnitude > fragment.distance && fragment.shakeEnabled) {
            fragment.cancelTimer();
            fragment.timer = new Timer();
            fragment.counter = 0;
            // First run after 10 ms, then every shakeDelay ms until the timer is cancelled.
            fragment.timer.schedule(new VibrateTask(fragment), 10, fragment.shakeDelay);
        }
    }
}
