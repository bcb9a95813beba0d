/*
 * Shows a centered spinner dialog with a message and closes it automatically. showProgress builds
 * a second LoadingDialog as the visible dialog. The calling instance keeps that dialog, the
 * context, the message text and a Timer. DismissTask later calls dismissProgress and, for the two
 * switching messages, broadcasts a refresh through the stored context.
 */
package aima.myapplication.com.carbaobiao.utils;

import aima.myapplication.com.carbaobiao.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

public class LoadingDialog extends Dialog {

    /**
     * The dialog actually shown; the instance on which showProgress is called acts as its
     * controller.
     */
    LoadingDialog dialog;
    Context context;
    Timer timer;
    String message;

    public LoadingDialog(Context context) {
	super(context);
    }

    public LoadingDialog(Context context, int theme) {
	super(context, theme);
    }

    public void showProgress(final Context context, CharSequence message,
	    boolean cancelable, OnCancelListener cancelListener) {
	this.context = context;
	dialog = new LoadingDialog(context, R.style.Custom_Progress);

	dialog.setContentView(R.layout.progress_custom);

	dialog.setMessage(message);
	// Kept as a String so that DismissTask can compare it after the dialog closes.
	this.message = "" + message;

	dialog.setCancelable(true);
	dialog.setCanceledOnTouchOutside(true);
	dialog.setOnCancelListener(cancelListener);
	dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
	WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
	lp.dimAmount = 0.2f;
	dialog.getWindow().setAttributes(lp);

	dialog.show();

	timer = new Timer();
	// The two switching messages close after 5 s; any other message closes after 20 s.
	if (message.equals("正在开启")) {
	    timer.schedule(new DismissTask(this), 5000);
	} else if (message.equals("正在关闭")) {
	    timer.schedule(new DismissTask(this), 5000);
	} else {
	    timer.schedule(new DismissTask(this), 20000);
	}
    }

    public void dismissProgress() {
	if (dialog != null) {
	    dialog.dismiss();
	    if (timer != null) {
		// Cancelling stops a pending DismissTask, so a manual dismiss before the timeout sends no
		// refresh broadcast.
		timer.cancel();
		timer = null;
	    }
	}
    }

    public void setMessage(CharSequence message) {
	// A null or empty message leaves the layout's own text. The content view must already be set,
	// as showProgress does before calling this.
	if (message != null && message.length() > 0) {
	    final TextView txt = (TextView) findViewById(R.id.message);
	    txt.setText(message);
	    txt.invalidate();
	}
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
	final ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
	final AnimationDrawable spinner = (AnimationDrawable) imageView
		.getBackground();
	// The spinner starts once the window gains focus. The spinnerImageView background must be an
	// AnimationDrawable for the cast to succeed.
	spinner.start();
    }

}
