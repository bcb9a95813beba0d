/*
 * Clickable text span for StartActivity that opens PrivacyPolicyActivity when tapped and draws its
 * text underlined.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PrivacyLinkSpan extends ClickableSpan {
    private Context context;
    final StartActivity activity;
    public PrivacyLinkSpan(StartActivity activity, Context ctx) {
        super();
        this.activity = activity;
        context = ctx;

    }

    @Override
    public void onClick(View widget) {

        Intent i = new Intent(activity, PrivacyPolicyActivity.class);
        activity.startActivity(i);

    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // The superclass applies the link colour first; the underline is then forced on.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);

    }
}
