package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

    class DialogCancelListener2 implements android.content.DialogInterface.OnClickListener {
        final ProgressHandler handler;

        @Override
        public void onClick(DialogInterface dialoginterface, int i) {
            handler.activity.showUpdateDialog();
            dialoginterface.dismiss();
        }

        DialogCancelListener2(ProgressHandler handler) {
            this.handler = handler;
        }
    }
