/*
 * Handles the reply to a fault-record upload from MainActivity. The server's message is shown as a
 * toast, and a network failure shows a fixed retry toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class FaultRecordCallback extends AsyncHttpResponseHandler {
    final MainActivity activity;

    FaultRecordCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when result or message is absent, and the catch below
            // then shows nothing to the user.
            String result = jsonObject.getString("result");
            System.out.println("url_faultRecord " + response);
            // Both branches show the same message text, so the result value only shows up in the
            // printed log line.
            if (result.equals("0")) {
                Toast.makeText(this.activity.getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity.getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Toast.makeText(this.activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
