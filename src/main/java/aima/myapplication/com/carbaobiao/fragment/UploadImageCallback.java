/*
 * Handles the reply to one image upload. A result of "0" shows the server message, and any other
 * result appends the returned name to pictureName. On network failure it shows a retry message
 * and, two seconds later, runs ResetImageLayoutTask to clear the picture row.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.os.Handler;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageCallback extends AsyncHttpResponseHandler {
    final FaultDeclareFragmnet fragment;

    UploadImageCallback(FaultDeclareFragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        System.out.println("ur_saveImageAndroid:" + s);
        try {
            // The loading popup closes before parsing, so it also stops when the body is not valid JSON.
            LoadingPopup.dismiss();
            JSONObject json = new JSONObject(s);
            if (json.getString("result").equals("0")) {
                Toast.makeText(fragment.context, json.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                // Names are joined with commas and no leading comma: uploading a.jpg then b.jpg
                // leaves "a.jpg,b.jpg".
                if (fragment.pictureName.equals("")) {
                    fragment.pictureName += json.getString("returnNameString");
                    System.out.println("图片是否上传1  " + fragment.pictureName);
                } else {
                    fragment.pictureName += "," + json.getString("returnNameString");
                    System.out.println("图片是否上传2  " + fragment.pictureName);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        LoadingPopup.dismiss();
        Toast.makeText(fragment.context, "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
        // new Handler() binds to the current thread's looper, which must exist for the delayed
        // task to run there.
        new Handler().postDelayed(new ResetImageLayoutTask(this), 2000);
    }
}
