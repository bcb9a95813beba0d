/*
 * Calls leProxy.connect with the address copied from its ConnectThread, running the connect on yet
 * another thread.
 */
package aima.myapplication.com.carbaobiao.activity;

class OpenLinkThread extends Thread {
    final String address;

    OpenLinkThread(ConnectThread connectThread) {
        this.address = connectThread.address;
    }

    @Override
    public void run() {
        MainActivity.leProxy.connect(this.address);
        System.out.println("打开链接2");
    }
}
