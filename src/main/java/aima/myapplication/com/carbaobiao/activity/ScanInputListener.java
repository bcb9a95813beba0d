/*
 * Opens MipcaActivityCapture for a result. The scanned frame number reaches CarSettingActivity
 * under request code 1, so its result handling must check for that code.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.Intent;
import android.view.View;

/**
 * "扫码输入": scans the frame number's QR code; the result comes back with request code 1.
 */
class ScanInputListener implements View.OnClickListener {
    final CarSettingActivity owner;

    ScanInputListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, MipcaActivityCapture.class);
        // If a capture screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP clears the
        // activities above it instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivityForResult(intent, 1);
    }
}
