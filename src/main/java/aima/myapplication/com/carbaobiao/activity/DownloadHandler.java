/*
 * Main-thread handler for an app-update download shown in BaseActivity. Message -1 toasts the
 * "error" string from the bundle. Message 1 moves the progress bar and label to the percent in
 * arg1 and stores it in the static downloadPercent. Message 2 closes the progress dialog and
 * launches the installer for aima.apk in external storage. Nothing is handled if the current
 * thread has been interrupted.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

 class DownloadHandler extends Handler {
    final BaseActivity activity;
    DownloadHandler(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case -1:
                    String error = msg.getData().getString("error");
                    Toast.makeText(activity.context, error, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    ((BaseActivity) activity).downloadProgress.setProgress(msg.arg1);
                    BaseActivity.downloadPercent = msg.arg1;

                    ((BaseActivity) activity).progressText.setText("已为您加载了：" + BaseActivity.downloadPercent + "%");
                    break;
                case 2:
                    activity.progressDialog.dismiss();
                    ((BaseActivity) activity).installIntent = new Intent("android.intent.action.VIEW");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        ((BaseActivity) activity).installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ((BaseActivity) activity).installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        File file = new File(Environment.getExternalStorageDirectory(),"aima.apk");
                        Uri uri = FileProvider.getUriForFile(activity.context, activity.context.getPackageName()+".fileprovider", file);
                        ((BaseActivity) activity).installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            activity.context.startActivity(((BaseActivity) activity).installIntent);
                        }

                        // From Android O the installer needs the install-unknown-apps permission;
                        // without it the user gets a toast and is sent to the settings screen
                        // instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean b = activity.context.getPackageManager().canRequestPackageInstalls();
                            if (b) {
                                activity.context.startActivity(((BaseActivity) activity).installIntent);//安装应用
                            } else {
                                ToastUtil.showToast(activity.context,"请打开安装未知应用权限");
                                //请求安装未知应用来源的权限
                                activity.openInstallSourcesSettings();
                            }
                            break;
                        }
                    } else {
                        ((BaseActivity) activity).installIntent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                "aima.apk")), "application/vnd.android.package-archive");
                        ((BaseActivity) activity).installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.context.startActivity(((BaseActivity) activity).installIntent);
                    }
            }
        }
        super.handleMessage(msg);
    }
}
