/*
 * Handles the server reply to an add-contact request made from AddContactsActivity. A JSON reply
 * whose "result" is "1" shows a success toast and closes the activity. Any other result shows the
 * server's "message" in a toast, and a transport failure shows a network-error toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class AddContactsCallback extends AsyncHttpResponseHandler {

    final AddContactsActivity contactsActivity;

    AddContactsCallback(AddContactsActivity addContactsActivity) {
        super();
        contactsActivity = addContactsActivity;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        Log.i("ContactsActivity", "测试接口111:" + s);
        try {
            // A reply that is not valid JSON, or that lacks "result" or "message", throws
            // JSONException, which is only printed, so the user sees no toast.
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("result").equals("1")) {
                ToastUtil.showToast(contactsActivity, "加入成功");
                // The activity closes only on success, so after a rejected request it stays open
                // for another try.
                contactsActivity.finish();

            } else {
                ToastUtil.showToast(contactsActivity, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Toast.makeText(contactsActivity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT)
                .show();
    }

}
