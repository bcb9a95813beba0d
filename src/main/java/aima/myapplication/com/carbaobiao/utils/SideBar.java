/*
 * Builds its 27 letter views once, in the constructor, and passes the text of a tapped view to a
 * single listener.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The letters A to Z and #, one under another; a tapped letter goes to the result listener.
 */
public class SideBar extends LinearLayout implements View.OnClickListener {
    private ResultListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The loop runs one step past 'Z', and that 27th character is shown as "#", so the bar
        // ends with it.
        for (char letter = 'A'; letter <= 'Z' + 1; letter++) {
            TextView letterView = new TextView(context);
            letterView.setText(letter > 'Z' ? "#" : String.valueOf(letter));
            letterView.setOnClickListener(this);
            addView(letterView);
        }
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped.
        if (listener != null) {
            // The listener receives the shown text, so the last row reports "#" rather than the
            // character after 'Z'.
            listener.onResult(((TextView) v).getText().toString());
        }
    }
}
