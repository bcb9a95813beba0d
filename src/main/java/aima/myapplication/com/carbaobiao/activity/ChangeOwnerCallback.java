package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.util.Log;
import android.widget.Toast;

import com.a.a.a.f;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to replacing the car owner.
 */
class ChangeOwnerCallback extends f {
    final ContactsActivity activity;

    ChangeOwnerCallback(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String t) {
        super.a(t);
        Log.i("ContactsActivity", "测试接口yield" + t);
        try {
            JSONObject json = new JSONObject(t);
            String type = json.getString("result");
            // Only "1" has an effect: a toast, then the activity closes. Other results and JSON
            // errors are silent.
            if (type.equals("1")) {
                ToastUtil.show(activity.context, "替换车主成功");
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(Throwable t, String strMsg) {
        super.a(t, strMsg);
        // Unlike the other callbacks, this one does not stop speech on failure.
        Toast.makeText(activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
