/*
 * Shows usage instructions by loading a fixed page into a WebView under a set title. Views and the
 * back-icon click are bound through the generated InstructionsActivity$$ViewBinder, and title_left
 * finishes the activity.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InstructionsActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists from API 19, so it is only added on KitKat and later.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_instructions);
        // Must follow setContentView, since the binder finds mWebview and mTitle in that layout.
        ButterKnife.bind(this);
        mWebview.loadUrl("http://www.appserver.example/MVNFHM//static/news/app/explain.jsp");
        mTitle.setText("使用说明");
    }

    @OnClick(R.id.title_left)
    void title_left() {
        finish();
    }
}
