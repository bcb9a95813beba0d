/*
 * Handles the reply to saving edited vehicle information from CarSettingModifyActivity. Result "1"
 * shows a success toast and closes the activity, "-1" does nothing, and any other value shows the
 * server's "message". The loading popup closes on both success and failure.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyCarInfoCallback extends AsyncHttpResponseHandler {
    final CarSettingModifyActivity activity;

    ModifyCarInfoCallback(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        System.out.println("修改车辆信息接口" + t);
        try {
            // Closing the popup before parsing keeps it from staying up when the body is not JSON.
            LoadingPopup.dismiss();
            JSONObject json = new JSONObject(t);
            String type = json.getString("result");


            if (type.equals("1")) {
                ToastUtil.showToast(activity, "修改车辆信息成功");
                activity.finish();


            } else if (type.equals("-1")) {

            } else {
                ToastUtil.showToast(activity, json.getString("message"));
            }


        } catch (JSONException e) {
            // A missing "message" key in the error branch also ends up here, so that case shows no
            // toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        LoadingPopup.dismiss();
        Toast.makeText(activity, "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
