package aima.myapplication.com.carbaobiao.utils;

import aima.myapplication.com.carbaobiao.R;

import android.os.SystemClock;

class ControlDelayThread extends Thread {
    ControlDelayThread(VehicleMessage receiveMessage) {
        super();
        vehicleMessage= receiveMessage;
    }
    private final VehicleMessage vehicleMessage;
    @Override
    public void run() {
        SystemClock.sleep(5000);
        vehicleMessage.speaker.setIdle(true);
        if (vehicleMessage.speaker.isIdle()) {
            vehicleMessage.speaker.play(R.raw.delay);
        }
    }
}
