/*
 * Counts down on a TextView: while running, the view shows the remaining whole seconds and cannot
 * be clicked; on finish, the text is cleared, clicks are enabled again and the view is tagged with
 * 1.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 计时器
 * 
 */
public class CountdownButtonTimer extends CountDownTimer {
	private TextView textView;

	public CountdownButtonTimer(long millisInFuture, long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
	}

	@Override
	public void onFinish() {
		textView.setText("");
		textView.setClickable(true);
		textView.setTag(1);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Integer division truncates, so 4500 ms left shows "4".
		textView.setText(millisUntilFinished / 1000 + "");
	}
}
