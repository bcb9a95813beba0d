package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BroadcastActions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MineStateReceiver extends BroadcastReceiver {
    final MineFragment fragment;

    MineStateReceiver(MineFragment paramMineFragment) {
        this.fragment = paramMineFragment;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        // Every bind-state broadcast refreshes vehicle info. The judge value read below does not
        // change the outcome.
        if (BroadcastActions.judgeAction.equals(paramIntent.getAction())) {
            paramIntent.getStringExtra("judge");
            this.fragment.requestVehicleInfo();
        }
    }
}
