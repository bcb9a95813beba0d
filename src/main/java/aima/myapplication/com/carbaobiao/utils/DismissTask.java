/*
 * Timer task that closes a loading dialog when its timeout runs out. For the two switching
 * messages it then broadcasts the refresh-setting action, carrying the message text through the
 * dialog's stored context.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Intent;

import java.util.TimerTask;

class DismissTask extends TimerTask {
    
    final LoadingDialog progressDialog;

    DismissTask(LoadingDialog progressDialog) {
	this.progressDialog = progressDialog;
    }
    
    @Override
    public void run() {
	progressDialog.dismissProgress();
	// These are the two messages that LoadingDialog gives a 5 s timeout.
	if (progressDialog.message.equals("正在关闭") || progressDialog.message.equals("正在开启")) {
	    Intent intent = new Intent();
		intent.setAction(BroadcastActions.refreshSettingAction);
	    intent.putExtra("message", progressDialog.message);
	    progressDialog.context.sendBroadcast(intent);

	}
    }
    
}
