/*
 * Receives the reply to the login request for LoginActivity. On success it dismisses the loading
 * popup and passes the raw body to handleLoginResponse, which does the parsing. On failure it
 * dismisses the popup and shows a network-error toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.widget.Toast;

     class LoginCallback extends AsyncHttpResponseHandler {
            final LoginActivity activity;

            LoginCallback(LoginActivity activity) {
                super();
                this.activity = activity;
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                System.out.println(s + "");
                // The popup is dismissed before handing off, so it is closed even if
                // handleLoginResponse moves to another screen.
                LoadingPopup.dismiss();
                activity.handleLoginResponse(s);
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                LoadingPopup.dismiss();
                Toast.makeText(activity.getApplicationContext(), "\u64CD\u4F5C\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
            }
        }
