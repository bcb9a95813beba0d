package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.SpeechPlayer;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * The app's name is saved; the vehicle's settings go last.
 */
class AppNameCallback extends AsyncHttpResponseHandler {
    final CarSettingActivity activity;

    AppNameCallback(CarSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject json = new JSONObject(content);
            if (json.getString("result").equals("1")) {
                activity.saveVehicleSettings();
            } else {
                SpeechPlayer.stopSpeech();
                Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        SpeechPlayer.stopSpeech();
        Toast.makeText(activity, "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
