/*
 * Shows a logout confirmation dialog when its view is clicked. The cancel button goes to
 * CancelLogoutListener and the confirm button to ConfirmLogoutListener, and both receive this
 * listener so they can reach the activity.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final QuitActivity activity;

    LogoutClickListener(QuitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // All texts come from string resources, so the dialog follows the app's locale.
        builder.setTitle(this.activity.getResources().getString(R.string.tips));
        builder.setMessage(this.activity.getResources().getString(R.string.logout));
        builder.setNegativeButton(this.activity.getResources().getString(R.string.cancel), new CancelLogoutListener(this));
        builder.setPositiveButton(this.activity.getResources().getString(R.string.Sure), new ConfirmLogoutListener(this));
        builder.show();
    }

}
