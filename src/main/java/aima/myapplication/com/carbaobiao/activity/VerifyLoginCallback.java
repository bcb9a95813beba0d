/*
 * Handles the reply to the login verification step on the login screen. Result "1" goes straight
 * on to requestSmsCode, with the loading popup still showing. Any other result dismisses the popup
 * and shows the server's message.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.widget.Toast;

import org.json.JSONObject;

    class VerifyLoginCallback extends AsyncHttpResponseHandler {
            final LoginActivity activity;

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                System.out.println("验证码" + s);
                try {
                    JSONObject jsonobject = new JSONObject(s);
                    if (jsonobject.getString("result").equals("1")) {
                        // The popup is left open here so that it also covers the follow-up
                        // request.
                        activity.requestSmsCode();
                    } else {
                        LoadingPopup.dismiss();
                        ToastUtil.showToast(activity.context, jsonobject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                // A network failure closes the popup and shows a toast, and no retry is made.
                LoadingPopup.dismiss();
                Toast.makeText(activity.getApplicationContext(), "\u64CD\u4F5C\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
            }

            VerifyLoginCallback(LoginActivity activity) {
                super();
                this.activity = activity;
            }

        }
