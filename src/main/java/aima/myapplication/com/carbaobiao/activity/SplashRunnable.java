/*
 * Decides where StartActivity goes at startup. Without "Privacy" set to "1", the privacy popup is
 * shown. Otherwise a null or empty memberId goes to LoginActivity, a member with no saved address
 * goes to QuitActivity, and a member with an address goes to MainActivity. Every navigation
 * finishes StartActivity.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.Intent;

class SplashRunnable implements Runnable {
    final StartActivity activity;
    SplashRunnable(StartActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        //是否同意协议
        if (SharedPrefs.getInstance().getString("Privacy", "").equals("1")) {
            //是否登录

            if (activity.memberId != null && !activity.memberId.equals("")) {

                //连接过设备
                if (activity.address != null && !activity.address.equals("")) {
                    if (activity.memberId != null && activity.memberId.equals("") == false & activity.address != null & activity.address.equals("") == false) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    // A member with a null or empty address has no known device, so QuitActivity,
                    // where devices are scanned and paired, opens.
                    Intent intent = new Intent(activity, QuitActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // From here the popup's buttons either open LoginActivity or finish the activity.
            activity.showPrivacyPopup();
        }
    }
}
