/*
 * Background thread that clears the service's downloading flag and sends one empty message through
 * the service's handler. Handler.sendMessage may be called from any thread, and the message is
 * handled on the handler's looper thread.
 */
package aima.myapplication.com.carbaobiao.service;

import android.os.Message;

class UpdateThread extends Thread {
  final UpdateHandler handler;

  UpdateThread(UpdateHandler handler) {
    this.handler = handler;
  }

  public void run() {
    handler.service.downloading = false;
    Message message = handler.service.handler.obtainMessage();
    handler.service.handler.sendMessage(message);
  }
}
