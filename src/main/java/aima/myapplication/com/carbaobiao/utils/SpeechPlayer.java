package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;

public class SpeechPlayer {
	static LoadingDialog speechEngine;

	public static void stopSpeech() {
		try {
			if (speechEngine != null) {
				speechEngine.dismissProgress();
				speechEngine = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startSpeech(String speakString, Context context) {
		stopSpeech();
		speechEngine = new LoadingDialog(context);
		speechEngine.showProgress(context, speakString, true, null);
	}
}
