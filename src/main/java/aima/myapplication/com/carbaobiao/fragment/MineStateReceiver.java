/*
 * Receiver on the Mine screen that reacts to the judge broadcast by re-requesting vehicle
 * information from the fragment; the judge extra's value does not change what happens, and other
 * actions are ignored.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BroadcastActions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MineStateReceiver extends BroadcastReceiver {
    final MineFragment fragment;

    MineStateReceiver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BroadcastActions.judgeAction.equals(intent.getAction())) {
            intent.getStringExtra("judge");
            this.fragment.requestVehicleInfo();
        }
    }
}
