/*
 * Dialog button handler tied to a ProgressHandler. A tap calls showUpdateDialog on the handler's
 * activity, then dismisses the dialog that was tapped.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

    class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
        final ProgressHandler handler;

        @Override
        public void onClick(DialogInterface dialoginterface, int i) {
            handler.activity.showUpdateDialog();
            dialoginterface.dismiss();
        }

        UpdateConfirmListener(ProgressHandler handler) {
            this.handler = handler;
        }
    }
