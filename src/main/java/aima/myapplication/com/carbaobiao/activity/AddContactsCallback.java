package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.util.Log;
import android.widget.Toast;

import com.a.a.a.f;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the add-contact request's reply text and its error path.
 */
class AddContactsCallback extends f {

    final AddContactsActivity contactsActivity;

    AddContactsCallback(AddContactsActivity addContactsActivity) {
        super();
        contactsActivity = addContactsActivity;
    }

    @Override
    public void a(String s) {
        super.a(s);
        Log.i("ContactsActivity", "测试接口111:" + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Only result "1" counts as success, and then the screen closes. A missing key throws
            // and is only logged, with no toast.
            if (jsonObject.getString("result").equals("1")) {
                ToastUtil.show(contactsActivity, "加入成功");
                contactsActivity.finish();

            } else {
                ToastUtil.show(contactsActivity, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void a(Throwable throwable, String s) {
        super.a(throwable, s);
        // The application context is used for the toast, since the activity may already be
        // finishing.
        Toast.makeText(contactsActivity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT)
                .show();
    }

}
