/*
 * Runs on its own thread so the caller is not blocked. After five seconds it sets the message's
 * speaker back to idle and plays the delay sound. VehicleMessage starts it after voicing a control
 * fault and clearing the idle flag.
 */
package aima.myapplication.com.carbaobiao.utils;

import aima.myapplication.com.carbaobiao.R;

import android.os.SystemClock;

class ControlDelayThread extends Thread {
    private final VehicleMessage receiveMessage;

    ControlDelayThread(VehicleMessage receiveMessage) {
        super();
        this.receiveMessage = receiveMessage;
    }

    @Override
    public void run() {
        SystemClock.sleep(5000);
        receiveMessage.speaker.setIdle(true);
        if (receiveMessage.speaker.isIdle()) {
            receiveMessage.speaker.play(R.raw.delay);
        }
    }
}
