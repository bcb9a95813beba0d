/*
 * Handles the reply that supplies the contact page for ContactUsActivity. A "result" of "0" shows
 * the server's message, and "-1" does nothing. A "1" loads the returned URL into the activity's
 * WebView, with the app version appended as a query parameter, and installs
 * ContactUsWebViewClient. The loading popup closes on both success and failure.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ContactCallback extends AsyncHttpResponseHandler {
    final ContactUsActivity activity;

    ContactCallback(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        System.out.println("url_getContact:" + t);
        try {
            LoadingPopup.dismiss();
            JSONObject json = new JSONObject(t);
            String type = json.getString("result");
            if (type.equals("0")) {
                Toast.makeText(activity.getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
            } else if (type.equals("1")) {
                String url = json.getString("URL");
                // For a returned URL "page" and app version V this builds "page?version=V".
                String fullUrl = url + "?version=" + ContactUsActivity.getAppVersion(activity);
                activity.webView.loadUrl(fullUrl);
                activity.webView.setWebViewClient(new ContactUsWebViewClient(activity));
            } else if (type.equals("-1")) {
            }
        } catch (JSONException e) {
            // A malformed body or a missing key only prints the stack trace, and the popup is
            // already gone by then.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        // The loading popup is dismissed on failure as well, before the toast.
        LoadingPopup.dismiss();
        Toast.makeText(activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
