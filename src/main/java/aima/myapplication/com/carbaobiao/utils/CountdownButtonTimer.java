package aima.myapplication.com.carbaobiao.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 计时器
 * 
 */
public class CountdownButtonTimer extends CountDownTimer {
	private TextView tView;

	public CountdownButtonTimer(long millisInFuture, long countDownInterval, TextView t) {
		super(millisInFuture, countDownInterval);
		tView = t;
	}

	@Override
	public void onFinish() {
		tView.setText("");
		tView.setClickable(true);
		tView.setTag(1);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		tView.setClickable(false);
		tView.setText(millisUntilFinished / 1000 + "");
	}
}
