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
        float f = sensorevent.values[0];
        float f1 = sensorevent.values[1];
        float f2 = sensorevent.values[2];
        // Magnitude of the three-axis reading. For example, (3, 4, 12) gives 13, which is then
        // compared with fragment.distance.
        double d = Math.sqrt(f2 * f2 + f * f + f1 * f1);
        float f3 = (float) d;
        // shakeEnabled stays false from the first vibration until message 10, so a single shake
        // starts only one timer.
        if (f3 > fragment.distance && fragment.shakeEnabled) {
            fragment.cancelTimer();
            fragment.timer = new Timer();
            fragment.counter = 0;
            fragment.timer.schedule(new VibrateTask(fragment), 10, fragment.shakeDelay);
        }
    }
}
