/*
 * Shows the activity_privacy_policy layout under a fixed title; the text of the page comes from
 * the layout itself.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * The privacy policy, opened from the consent popup's link.
 */
public class PrivacyPolicyActivity extends Activity {
    @Bind(R.id.title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        mTitle.setText("隐私政策");
    }

    /**
     * Reached through the binder's click listener; it closes only this screen.
     */
    void left() {
        finish();
    }
}
