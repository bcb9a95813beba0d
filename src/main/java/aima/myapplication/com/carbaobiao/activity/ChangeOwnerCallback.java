/*
 * Handles the server reply to replacing a vehicle's owner from ContactsActivity. A "result" of "1"
 * shows a success toast and closes the activity; any other result is ignored, and a network
 * failure shows a retry toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ChangeOwnerCallback extends AsyncHttpResponseHandler {
    final ContactsActivity activity;

    ChangeOwnerCallback(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Log.i("ContactsActivity", "测试接口yield" + t);
        try {
            JSONObject json = new JSONObject(t);
            String type = json.getString("result");
            // Other results, and bodies that fail to parse, leave the activity open with no
            // message.
            if (type.equals("1")) {
                ToastUtil.showToast(activity.context, "替换车主成功");
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        // Unlike the other callbacks, this one does not dismiss the loading popup on failure.
        Toast.makeText(activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
