/*
 * Handles the server reply to a settings save. On result "1" it opens MainActivity and finishes
 * QuitActivity. Other results except "-1" toast the server's message, and a network failure toasts
 * a generic error.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class SaveSettingCallback extends AsyncHttpResponseHandler {

    final QuitActivity activity;

    SaveSettingCallback(QuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String response) {
        // Both paths dismiss the loading popup before showing any result.
        super.onFailure(throwable, response);
        LoadingPopup.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        System.out.println("url_saveSetting:" + response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            LoadingPopup.dismiss();
            // Only "1" counts as saved, and "-1" does nothing further. Any other code toasts the
            // server's message; if the "message" key is missing, that throws into the catch.
            if (result.equals("1")) {
                // When carList is "1", the task is cleared and MainActivity becomes its only
                // activity. A null or different carList stacks MainActivity normally.
                if ((this.activity.carList == null) || (!this.activity.carList.equals("1"))) {
                    Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
                    this.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
                    // new task and clear task
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.activity.startActivity(intent);
                }
                // QuitActivity is finished on both branches, so it does not stay behind
                // MainActivity.
                this.activity.finish();
            } else if (!result.equals("-1"))
                Toast.makeText(this.activity.getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // A malformed body is only printed. If parsing fails before dismiss, the loading popup stays
            // open.
            e.printStackTrace();
        }
    }
}
