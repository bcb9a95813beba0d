/*
 * Runs on the looper of the thread that created it whenever a message arrives. The message's
 * content is ignored; the handler reads versionInfo and updateContent from the activity.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.AppState;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * A newer version was found: offers the update, with the APK's address from the version reply.
 */
class ProgressHandler extends Handler {
    final BaseActivity activity;

    ProgressHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // optString doesn't throw when "URL" is absent, so the handler carries on even for a reply
        // without that key.
        activity.apkPath = activity.versionInfo.optString("URL");
        // AppState.dialogShowing is a shared flag that keeps a second update dialog from opening
        // over the first. isFinishing stops a dialog from being attached to a closing activity.
        if (!AppState.dialogShowing && !activity.isFinishing()) {
            AppState.dialogShowing = true;
            // setCancelable(false) means the dialog can only close through one of its two buttons;
            // both listeners receive this handler.
            new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(activity.updateContent)
                    .setPositiveButton("更新", new UpdateConfirmListener(this))
                    .setNegativeButton("以后再说", new DialogDismissOkListener(this))
                    .setCancelable(false).show();
        }
    }
}
