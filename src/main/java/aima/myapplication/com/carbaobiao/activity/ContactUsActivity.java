/*
 * Shows a contact page in a WebView, with a title-bar action that opens a bottom popup offering to
 * download an Android or an iOS QR code. onCreate builds the popup before wiring the right-hand
 * title text that opens it, turns on JavaScript and zoom for the WebView, shows a loading popup
 * and posts the member and vehicle ids to getContactUrl. ContactCallback receives that response.
 * showQrPopup relabels the shared takephoto layout's rows and dims the window each time it runs.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ContactUsActivity extends BaseActivity {

    WebView webView;
    private TextView titleText;
    private TextView rightText;
    private ImageView leftImage;
    String androidUrl = "http://www.appserver.example/upload/app/Android.png";
    String iosUrl="http://www.appserver.example/upload/app/Ios.png";
    PopupWindow popupWindow;
    private View popupView;
    private LinearLayout popupAnchor;

    /**
     * Returns the versionName of this app's own package, or "" when the package lookup throws
     * NameNotFoundException.
     */
    public static String getAppVersion(Context context) {
        String versionNum = "";
        try {
            String pkName = context.getPackageName();
            versionNum = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionNum;
    }

    final void loadImageFitScript() {
        // Runs in the page already loaded, so it only affects images present at call time: every
        // img gets max-width 100% and automatic height, so it scales down to the WebView width and
        // keeps its aspect ratio.
        String fitImgScript = "javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';  }})()";
        // javascript: URLs only execute because onCreate enables JavaScript in the WebView
        // settings.
        webView.loadUrl(fitImgScript);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists from API 19, so it is only added on KitKat and later.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_contact_us);

        webView = (WebView) findViewById(R.id.webview);
        titleText = (TextView) findViewById(R.id.title);
        leftImage = (ImageView) findViewById(R.id.title_left);
        rightText = (TextView) findViewById(R.id.title_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("下载二维码");
        popupAnchor = (LinearLayout) findViewById(R.id.popwindows);
        // The popup is built before the listener that shows it is attached, so showQrPopup never
        // finds popupWindow or popupView null.
        initQrPopup();
        rightText.setOnClickListener(new ContactUsQrClickListener(this));
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("联系我们");

        LoadingPopup.show("正在加载", this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode loads the page zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays on while setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        loadQrInfo();

        leftImage.setOnClickListener(new ContactUsFinishClickListener(this));
    }

    private void loadQrInfo() {
        new AsyncHttpClient().post
                (ApiUrls.getContactUrl, buildVehicleParams(),
                        new ContactCallback(this));
    }

    public RequestParams buildVehicleParams() {
        // VEHICLE_ID is taken from the static MyApp.bluetoothAddress rather than from an intent
        // extra.
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        return params;
    }


    /**
     * 初始化下载二维码弹窗
     */
    void initQrPopup() {
        popupView = getLayoutInflater().inflate(R.layout.takephoto, null);   //加载PopupWindow布局
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 宽 高
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // 宽 高
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setOnDismissListener(new ContactPopupDismissListener(this));

        // A focusable, outside-touchable popup with a non-null background lets a tap outside it or
        // the back key dismiss it.
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // 显示下载二维码弹窗
    void showQrPopup() {
        // Needs the popup built by initQrPopup first, otherwise popupWindow and popupView are
        // null.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A fully transparent ColorDrawable replaces the BitmapDrawable set in initQrPopup before
        // each show.
        popupWindow.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 40% opacity while the popup is open; nothing in this method
        // restores it.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        TextView cancel = (TextView) popupView.findViewById(R.id.cannel);
        cancel.setOnClickListener(new ContactPopupCloseClickListener(this));
        TextView takePhoto = (TextView) popupView.findViewById(R.id.takephoto);
        // The takephoto layout is reused, so its two photo rows are relabeled and given the
        // Android and iOS save listeners.
        takePhoto.setText("下载安卓二维码");
        takePhoto.setOnClickListener(new SaveAndroidQrClickListener(this));
        TextView choosePhoto = (TextView) popupView.findViewById(R.id.choosephoto);
        choosePhoto.setText("下载苹果二维码");
        choosePhoto.setOnClickListener(new SaveIosQrClickListener(this));

        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // Below N the popup is placed at bottom-left of the anchor with no offset; from N on it
        // uses LEFT gravity with a y offset equal to the anchor's height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popupView.getLocationOnScreen(location);
            popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(popupAnchor, Gravity.LEFT, 0, popupAnchor.getHeight());
        }
    }
}
