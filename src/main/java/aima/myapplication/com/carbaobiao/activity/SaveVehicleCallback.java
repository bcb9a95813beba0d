package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.SpeechPlayer;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * The last step of the vehicle setup: back to the car list, or on to the main screen.
 */
class SaveVehicleCallback extends AsyncHttpResponseHandler {
    final CarSettingActivity activity;

    SaveVehicleCallback(CarSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject json = new JSONObject(content);
            if (json.getString("result").equals("1")) {
                SpeechPlayer.stopSpeech();
                if (activity.carListFlag != null && activity.carListFlag.equals("1")) {
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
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
