/*
 * Empty task that MainHandler starts on a new thread for message 1.
 */
package aima.myapplication.com.carbaobiao.activity;

class NoOpRunnable implements Runnable {
    NoOpRunnable(MainHandler mainHandler) {
    }

    @Override
    public void run() {
    }
}
