/*
 * Dispatches login-screen clicks by view ID to LoginActivity. The code button checks the number
 * and starts the countdown. The login button either logs in or requests the code directly. The
 * unbind text shows a popup and then requests the code.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.view.View;
import android.widget.Toast;

     class LoginClickListener implements android.view.View.OnClickListener {
        final LoginActivity activity;

        LoginClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.getbutton: {
                    String s = activity.phoneNumber.getText().toString().trim();
                    // Only an 11-character trimmed entry is accepted; the check counts characters,
                    // not digits. The countdown timer starts before the request is sent, so the
                    // button's timer runs even if the request fails.
                    if (s.length() == 11) {
                        System.out.println("\u624B\u673A\u53F7\uFF1A" + s);
                        activity.timer.start();
                        LoadingPopup.show("\u6B63\u5728\u53D1\u9001...", activity);
                        activity.requestPhoneCheck();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "\u624B\u673A\u53F7\u8F93\u5165\u6709\u8BEF", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case R.id.btn_login_login:
                    // this number logs in without a verification code
                    if (activity.phoneNumber.getText().toString().equals("13900000000")) {
                        // Unlike the unbind path, this call shows no loading popup first.
                        activity.requestSmsCode();
                    } else {
                        // Every other number goes through attemptLogin.
                        activity.attemptLogin();
                    }
                    break;
                case R.id.text_login_unbind:
                    // The popup is shown before the request so that it covers the wait for the
                    // reply.
                    LoadingPopup.show("\u767b\u5f55...", activity);
                    activity.requestSmsCode();
                    break;
                default:
                    break;
            }
        }
    }
