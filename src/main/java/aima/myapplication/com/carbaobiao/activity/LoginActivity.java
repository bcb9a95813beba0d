/*
 * Runs a phone-number login screen that sends a phone number and a typed code to the server, then
 * fetches member data once a member id comes back. attemptLogin validates the input and shows a
 * loading popup before requestLogin posts the phone and code. handleLoginResponse parses a JSON
 * reply and, on success, stores the member id in SharedPrefs and MyApp before requestMemberInfo
 * posts it. The activity also keeps a static foreground flag, exits on two back presses within two
 * seconds, and hides the keyboard when a touch lands outside the focused EditText.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.CountdownButtonTimer;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private final String tag = LoginActivity.class.getSimpleName();
    // UI references.
    private Button mSignInButton;
    EditText phoneNumber;
    private EditText mPasswordView;
    private TextView mUnBindTextView;
    private Button mGetButton;
    private static ArrayList<Activity> activityStack = new ArrayList<Activity>();
    /**
     * Set to true in onResume and to false in onPause, so it is true only while this screen is
     * resumed.
     */
    public static boolean isForeground = false;
    CountdownButtonTimer timer;

    /**
     * 上一次按下back键的时间（毫秒）
     */
    private long lastBackPressTime = 0;


    /**
     * One listener instance is shared by the sign-in button, the unbind text and the get button,
     * and it is given this activity.
     */
    View.OnClickListener clickListener = new LoginClickListener(this);

    /**
     * Stops before any request if the phone text is not exactly 11 characters (for example, 10
     * digits fails) or the code field is empty. Otherwise it shows the popup first and then starts
     * the request.
     */
    void attemptLogin() {
        String phoneNumberStr = phoneNumber.getText().toString();

        if (phoneNumberStr.length() != 11) {
            ToastUtil.showToast(context, "手机号输入有误");
            return;
        }
        String passwordStr = mPasswordView.getText().toString();
        if (TextUtils.isEmpty(passwordStr)) {
            ToastUtil.showToast(context, "请输入验证码");
            return;
        }

        LoadingPopup.show("登录...", LoginActivity.this);

        requestLogin();
    }

    /**
     * Posts the trimmed phone number and a fixed type value to the SMS-send URL.
     */
    final void requestPhoneCheck() {
        AsyncHttpClient myClient = new AsyncHttpClient();
        myClient.post(ApiUrls.sendSmsUrl, buildPhoneCheckParams(), new VerifyCodeCallback(this));
    }

    /**
     * Posts the phone number, the device brand and a software type value to the member-save URL.
     */
    final void requestSmsCode() {
        AsyncHttpClient myClient = new AsyncHttpClient();
        myClient.post(ApiUrls.saveMemberUrl, buildSmsParams(), new LoginCallback(this));
    }

    private void requestMemberInfo() {
        AsyncHttpClient myClient = new AsyncHttpClient();
        myClient.post(ApiUrls.getConnectUrl, buildMemberParams(), new ConnectCallback(this));
    }

    /**
     * A result of "0" shows the server's message and goes no further. Any other result must carry
     * a memberId. A missing key or malformed JSON lands in the catch and is only printed.
     */
    final void handleLoginResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.getString("result");
            if (result.equals("0")) {
                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                String memberid = obj.getString("memberId");
                System.out.println("result=" + result + " memberId=" + memberid);

                // The id is saved to prefs and to MyApp.memberId before requestMemberInfo runs,
                // because buildMemberParams reads MyApp.memberId.
                SharedPrefs.getInstance().putString("memberId", memberid);
                MyApp.memberId = memberid;
                requestMemberInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RequestParams buildMemberParams() {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        System.out.println("测试接口参数： " + MyApp.memberId);

        return params;
    }

    /**
     * Besides building the parameters, this also writes the trimmed phone number to prefs as
     * "phone" each time it is called.
     */
    public RequestParams buildSmsParams() {
        RequestParams params = new RequestParams();
        params.put("PHONE", phoneNumber.getText().toString().trim());
        params.put("PHONE_TYPE", android.os.Build.BRAND);
        params.put("SOFTWARE_TYPE", "YOUR_SOFTWARE_TYPE_KEY");

        SharedPrefs.getInstance().putString("phone", phoneNumber.getText().toString().trim());

        return params;
    }

    public RequestParams buildPhoneCheckParams() {
        RequestParams params = new RequestParams();
        params.put("phone", phoneNumber.getText().toString().trim());
        params.put("type", "aimazhibaobiao");

        return params;
    }

    private void requestLogin() {
        AsyncHttpClient myClient = new AsyncHttpClient();
        myClient.post(ApiUrls.checkSmsUrl, buildLoginParams(), new VerifyLoginCallback(this));
    }

    /**
     * "check" carries the code from the password field, and both values are trimmed here.
     * attemptLogin checks the untrimmed text, so a code made only of spaces passes its empty check
     * but is sent as an empty string.
     */
    public RequestParams buildLoginParams() {
        RequestParams params = new RequestParams();
        params.put("phone", phoneNumber.getText().toString().trim());
        params.put("check", mPasswordView.getText().toString().trim());

        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag only exists from KitKat on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_login);

        initViews();
    }

    private void initViews() {
        mSignInButton = (Button) findViewById(R.id.btn_login_login);
        mSignInButton.setOnClickListener(clickListener);

        phoneNumber = (EditText) findViewById(R.id.edit_login_username);
        mPasswordView = (EditText) findViewById(R.id.edit_login_password);

        mUnBindTextView = (TextView) findViewById(R.id.text_login_unbind);
        mUnBindTextView.setOnClickListener(clickListener);
        mGetButton = (Button) findViewById(R.id.getbutton);
        mGetButton.setOnClickListener(clickListener);
        // The countdown is built once with 60000 and 1000 and bound to the get button.
        timer = new CountdownButtonTimer(60000, 1000, mGetButton);

    }

    @Override
    protected void onDestroy() {
        Log.e(tag, "onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK closes the login screen. Other results leave it open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Worked example: a first press shows the toast and records time t. A second press at
            // t+1500 ms is within 2000 ms, so the app exits. A press at t+2500 ms only shows the
            // toast again and resets the time.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(1);
                exitApp();
            }
        } else {
            // Keys other than back are left to the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Finishes each activity held in the static activityStack, then ends the process.
     */
    public void exitApp() {
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    // 点击当前输入框以外的区域时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutside(view, event)) {
                hideKeyboard(view.getWindowToken());
            }

        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }

    // 隐藏键盘
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing happens.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    private boolean isTouchOutside(View view, MotionEvent event) {
        // Only a focused EditText counts. Any other focused view, or none, returns false, so the
        // keyboard stays as it is.
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + view.getHeight(), right = left + view.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, with left 100 and width 200, right is 300, and a touch at x=300 hides the
            // keyboard.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
