/*
 * Fills the contacts screen from the server's contact list for the current vehicle. On result "1"
 * it shows the account phone from pd.PHONE and replaces the activity's contacts with one Pair per
 * varList entry. It then tells the adapter to redraw. An empty list shows a toast instead of
 * entries.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.model.Pair;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    /**
     * 返回用户的这辆车下面的联系人列表(用户的联系人列表)
     */
     class ContactsListCallback extends AsyncHttpResponseHandler {
            final ContactsActivity activity;

            ContactsListCallback(ContactsActivity activity) {
                super();
                this.activity = activity;
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                System.out.println("测试接口111:" + s);
                try {
                    // The popup is dismissed before parsing, so it closes even when the reply is
                    // malformed and the catch runs.
                    LoadingPopup.dismiss();
                    JSONObject jsonobject = new JSONObject(s);
                    if (jsonobject.getString("result").equals("1")) {
                        String phone = jsonobject.getJSONObject("pd").getString("PHONE");
                        activity.userPhone.setText(phone);
                        JSONArray jsonarray = jsonobject.getJSONArray("varList");
                        // Clearing first makes every reply a full replacement. Reloads triggered
                        // by DeleteContactCallback and EditNickCallback therefore do not duplicate
                        // entries, and an empty varList leaves the list empty.
                        activity.contacts.clear();
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject item = jsonarray.getJSONObject(i);
                                // first holds the phone and second holds the nickname.
                                Pair contactinfo = new Pair();
                                contactinfo.setSecond(item.getString("NICKNAME"));
                                contactinfo.setFirst(item.getString("PHONE"));
                                activity.contacts.add(contactinfo);
                            }

                        } else {
                            ToastUtil.showToast(activity.context, "\u8BE5\u8F66\u6CA1\u6709\u7528\u8F66\u4EBA");
                        }
                        // This runs in both branches, so the cleared list is also drawn when the
                        // vehicle has no contacts.
                        activity.contactsAdapter.notifyDataSetChanged();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                Toast.makeText(activity.getApplicationContext(), "\u64CD\u4F5C\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
                // On failure the previous contacts stay on screen, because the list is cleared
                // only on a successful reply.
                LoadingPopup.dismiss();
            }
        }
