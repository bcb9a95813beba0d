/*
 * Splash screen that starts the app. onCreate finishes at once when the activity was only brought
 * to the front, or was relaunched from the launcher over an existing task. Otherwise it reads the
 * saved "address" and "memberId" and posts a SplashRunnable 2500 ms later through a Handler that
 * onDestroy clears. initPopup builds the privacy-policy PopupWindow and must run before
 * showPrivacyPopup, which dims the window, makes part of the notice clickable and wires the cancel
 * and agree buttons.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class StartActivity extends Activity{


    /**
     * Saved device address, or "" when none is stored; onCreate fills it before the splash delay
     * starts.
     */
    String address="";
    /**
     * Saved member id, or "" when none is stored; it is read together with address.
     */
    String memberId = "";



    /**
     * Inflated privacy layout; showPrivacyPopup looks up the text and buttons in it, so initPopup
     * must have set it first.
     */
    private View contentView;
    PopupWindow popupWindow;
    /**
     * The activity_start container that the popup is centred against.
     */
    private LinearLayout anchorView;
    // Holds the splash delay, which onDestroy drops when the screen is left before it runs.
    private final Handler handler = new Handler();

    /**
     * Only builds the popup; nothing is shown until showPrivacyPopup runs.
     */
    void initPopup(){
        contentView = getLayoutInflater().inflate(R.layout.pow_privacy_policy, null);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new StartPopupDismissListener(this));
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // Example: a 1080-pixel-wide display gives an 864-pixel popup, overriding the MATCH_PARENT
        // width passed above.
        popupWindow.setWidth(width * 8 / 10);
        // Focusable so the buttons and link receive input; outside touches are not set to dismiss
        // it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    void showPrivacyPopup(){

        // A fully transparent background replaces the empty BitmapDrawable set in initPopup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity behind the popup to 40% opacity; the dismiss listener registered in
        // initPopup is called when the popup closes.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        TextView tView = (TextView)contentView.findViewById(R.id.connect);
        SpannableString spanText = new SpannableString("为了向你提供APP控制车辆服务，获取定位服务，拍照和录像服务，开启蓝牙服务，拨打电话服务读取应用列表服务，获取手机识别码服务，我们需要获取您的设备信息。请仔细阅读并充分理解《隐私政策》的各项条款如您同意，请点击同意开始接受我们的服务。");
        // “隐私政策”四个字可点击
        spanText.setSpan(new PrivacyLinkSpan(this,this), 87, 91, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tView.setText(spanText);
        // LinkMovementMethod lets the clickable span receive taps, and a highlight colour of 0
        // hides the pressed-link highlight.
        tView.setMovementMethod(LinkMovementMethod.getInstance());
        tView.setHighlightColor(0);

        Button cancelBtn = (Button) contentView.findViewById(R.id.cancel); //取消按钮

        cancelBtn.setOnClickListener(new PopupCancelClickListener(this));

        Button entryBtn = (Button) contentView.findViewById(R.id.agree);

        entryBtn.setOnClickListener(new PrivacyAgreeClickListener(this));

        // 设置好参数之后再show
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);

        // Both branches centre the popup on anchorView; below Android N an extra update() call
        // follows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int[] location = new int[2];
            contentView.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        // When the system only brings an existing instance to the front, this new copy closes at
        // once instead of restarting the splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            anchorView = (LinearLayout) findViewById(R.id.popwindows);
            initPopup();
            Intent intent = getIntent();
            // Example: tapping the home-screen icon while the app's task already holds other
            // activities makes this one not the task root, so it finishes and the existing task
            // stays in view.
            if (!isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {

                finish();
            } else {
                // Stored values are read once here, ahead of the delayed SplashRunnable that
                // receives this activity; missing keys give empty strings.
                address = SharedPrefs.getInstance().getString("address", "");
                memberId = SharedPrefs.getInstance().getString("memberId", "");
                // 延迟2500ms
                handler.postDelayed(new SplashRunnable(this), 2500);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, not only the
        // splash runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
