/*
 * Handler that refreshes the fault fragment's picture views on every message, whatever its what
 * code or contents; CompressImagesTask's empty message 0 is one such trigger.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.os.Handler;
import android.os.Message;

class FaultHandler extends Handler {
    final FaultDeclareFragmnet fragment;

    FaultHandler(FaultDeclareFragmnet fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message m) {
        super.handleMessage(m);
        fragment.refreshPictureViews();
    }
}
