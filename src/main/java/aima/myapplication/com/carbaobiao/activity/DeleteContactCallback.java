/*
 * Handles the server reply to deleting a contact on the contacts screen. Result "1" shows a
 * success toast and calls loadContacts, so the list is fetched again and redrawn through
 * ContactsListCallback. Any other result shows the server's message field instead.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * 删除联系人
     */
     class DeleteContactCallback extends AsyncHttpResponseHandler {
            final ContactsActivity activity;

            DeleteContactCallback(ContactsActivity activity) {
                super();
                this.activity = activity;
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("ContactsActivity", "\u6d4b\u8bd5\u63a5\u53e3delect" + s);
                try {
                    // A malformed reply, or one missing result or message, ends in the catch,
                    // which only prints the stack trace; the user sees no toast.
                    JSONObject jsonobject = new JSONObject(s);
                    if (jsonobject.getString("result").equals("1")) {
                        ToastUtil.showToast(activity.context, "\u5220\u9664\u6210\u529F");
                        activity.loadContacts();
                    } else {
                        ToastUtil.showToast(activity.context, jsonobject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                // A network failure shows a toast and leaves the list as it was.
                Toast.makeText(activity.getApplicationContext(), "\u64CD\u4F5C\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
            }
        }
