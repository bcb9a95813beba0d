/*
 * Confirm handler for a quit dialog in HomePageFragment. It clears the connected and autoConnect
 * flags in AppState and disconnects MainActivity.leProxy when that is set. It then blanks the
 * stored address and macaddress preferences, opens QuitActivity and finishes the host activity.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.activity.MainActivity;
import aima.myapplication.com.carbaobiao.activity.QuitActivity;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.DialogInterface;
import android.content.Intent;

class QuitConfirmListener implements DialogInterface.OnClickListener {
    QuitConfirmListener(final HomePageFragment fragment) {
        this.fragment = fragment;
    }
    final HomePageFragment fragment;
    public void onClick(DialogInterface dialog, int which) {
        AppState.connected = false;
        AppState.autoConnect = false;
        if (MainActivity.leProxy != null) {
            MainActivity.leProxy.disconnect();
        }
        SharedPrefs.getInstance().putString("address", "");
        SharedPrefs.getInstance().putString("macaddress", "");
        Intent in = new Intent(fragment.context, QuitActivity.class);
        // QuitActivity is started before the host finishes, and the fragment must still be
        // attached for both calls.
        fragment.startActivity(in);
        fragment.getActivity().finish();
    }
}
