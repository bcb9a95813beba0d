/*
 * Broadcast receiver whose onReceive ignores every intent, so any broadcast delivered to it has no
 * effect.
 */
package aima.myapplication.com.carbaobiao.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
