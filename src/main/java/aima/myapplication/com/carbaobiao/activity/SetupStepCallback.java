/*
 * Base response handler for CarSettingActivity's chained setup requests. onSuccess parses the JSON
 * body and either calls the subclass's onSaved, which sends the next request or finishes, or stops
 * the chain there.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * One step of the vehicle setup's submit chain: a saved step goes on to the next, a refused one
 * shows the server's message.
 */
abstract class SetupStepCallback extends AsyncHttpResponseHandler {
    final CarSettingActivity activity;

    SetupStepCallback(CarSettingActivity activity) {
        this.activity = activity;
    }

    abstract void onSaved();

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject json = new JSONObject(content);
            // Only result "1" counts as saved. Any other value dismisses the loading popup,
            // because no further request follows, and toasts the server's message field.
            if (json.getString("result").equals("1")) {
                onSaved();
            } else {
                LoadingPopup.dismiss();
                Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // A transport failure also ends the chain, so the loading popup is dismissed before the
        // fixed network-error toast.
        LoadingPopup.dismiss();
        Toast.makeText(activity, "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
