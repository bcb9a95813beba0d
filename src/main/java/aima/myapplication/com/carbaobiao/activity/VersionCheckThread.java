/*
 * Checks for a newer app version on a background thread. run fetches JSON from ApiUrls.versionUrl
 * into the activity's versionInfo, then takes VERSION_CODE as updateFlag and VERSION_NAME plus a
 * fixed suffix as updateContent. When updateFlag exceeds the activity's version, it posts an empty
 * message to progressHandler.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.api.ApiUrls;

import android.os.Message;

import org.json.JSONException;

class VersionCheckThread extends Thread {
    final BaseActivity activity;

    VersionCheckThread(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        activity.versionInfo = activity.fetchJson(ApiUrls.versionUrl);
        try {

            if (activity.versionInfo != null
                    && activity.versionInfo.has("VERSION_CODE")) {

                // If the reply is null or lacks VERSION_CODE, updateFlag keeps its earlier value
                // for the comparison below.
                activity.updateFlag = activity.versionInfo
                        .getInt("VERSION_CODE");

                if (activity.versionInfo.has("VERSION_NAME")) {
                    activity.updateContent = activity.versionInfo
                            .getString("VERSION_NAME");
                    activity.updateContent += "版本更新内容";
                }

            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Example: a VERSION_CODE of 12 against version 10 sends the message, while 10 against 10
        // does not; progressHandler handles the message on its own thread.
        if (activity.updateFlag > activity.version) {
            Message msg = activity.progressHandler
                    .obtainMessage();
            activity.progressHandler.sendMessage(msg);
        }
    }
}
