/*
 * Runs QuitActivity's UI reactions to numbered messages posted by the scan callbacks and the data
 * thread. These are a no-permission dialog, a list refresh after scans, a connection-failure toast
 * and a vehicle query. Unknown codes are ignored.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class MessageHandler extends Handler {
    final QuitActivity activity;

    MessageHandler(QuitActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                LoadingPopup.dismiss();
                // The dialog cannot be cancelled, so the user must pick a button. The positive
                // button does nothing, and the negative button dials the number in statusText.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("提示");
                builder.setMessage("您当前没有使用该车的权限，请联系车主，将您添为用车人，然后重试。");
                builder.setPositiveButton("取消", new CancelCallDialogListener(this));
                builder.setNegativeButton("呼叫", new CallDialogListener(this));
                builder.setCancelable(false);
                builder.show();
                return;
            case 3:
                // Sent after each accepted scan result. It stops both refresh spinners, redraws
                // the device list from devices and hides the progress bar.
                this.activity.materialRefreshLayout.finishRefresh();
                this.activity.materialRefreshLayout.finishRefreshLoadMore();
                this.activity.deviceAdapter.notifyDataSetChanged();
                this.activity.mProgressBar.setVisibility(View.GONE);
                return;
            case 4:
                LoadingPopup.dismiss();
                ToastUtil.showToast(activity, "连接失败，请重新手动连接");
                return;
            case 5:
                // Reads the activity's sessionKey and state when the message is handled, not when
                // it was posted.
                activity.sendVehicleQuery(activity.sessionKey, activity.state);
                return;
            default:
                return;
        }
    }
}
