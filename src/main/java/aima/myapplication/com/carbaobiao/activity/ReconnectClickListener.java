/*
 * Click handler that starts a reconnection attempt through the activity's reconnect method.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

class ReconnectClickListener implements View.OnClickListener {
    final QuitActivity activity;

    ReconnectClickListener(QuitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.reconnect();
    }
}
