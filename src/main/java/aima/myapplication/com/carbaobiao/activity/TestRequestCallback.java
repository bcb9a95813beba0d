/*
 * Handles the reply to MainActivity's ownership check. Result "0" shows the server message. "1"
 * marks the session active and broadcasts judgeAction with judge "1". "2" marks it inactive and
 * broadcasts judge "2". Any other value passes the message to uploadEncryptedCode. A network
 * failure dismisses the loading popup and shows a retry toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class TestRequestCallback extends AsyncHttpResponseHandler {
    final MainActivity activity;

    TestRequestCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        System.out.println("测试接口:" + response);
        try {
            // The popup is dismissed before parsing, so a malformed reply, caught below, still
            // closes it.
            LoadingPopup.dismiss();
            JSONObject data = new JSONObject(response);
            String result = data.getString("result");
            if (result.equals("0")) {
                ToastUtil.showToast(this.activity, data.getString("message"));
            } else if (result.equals("1")) {
                // The global MyApp.sessionActive flag is set before the broadcast, so receivers
                // already see the new value.
                MyApp.sessionActive = true;
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.judgeAction);
                intent.putExtra("judge", "1");
                this.activity.sendBroadcast(intent);
                System.out.println("您是该车车主");
            } else if (result.equals("2")) {
                MyApp.sessionActive = false;
                System.out.println("您是该车用车人");
                Intent intent2 = new Intent();
                intent2.setAction(BroadcastActions.judgeAction);
                intent2.putExtra("judge", "2");
                this.activity.sendBroadcast(intent2);
            } else {
                // For any unlisted result code, uploadEncryptedCode receives the message text, not
                // the code.
                this.activity.uploadEncryptedCode(data.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LoadingPopup.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
