/*
 * Runs BaseActivity.downloadApk with the activity's apkPath on its own thread, so the download
 * does not block the caller.
 */
package aima.myapplication.com.carbaobiao.activity;

class DownloadThread extends Thread {

    final BaseActivity activity;

    DownloadThread(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.downloadApk(((BaseActivity) activity).apkPath);
    }
}
