/*
 * Handles the server reply that lists the user's vehicles. On success it takes the first vehicle's
 * VEHICLE_ID, stores it as the Bluetooth address in shared preferences and in MyApp, and then
 * replaces QuitActivity with MainActivity. A network failure only shows a toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GetConnectCallback extends AsyncHttpResponseHandler {
    final QuitActivity activity;

    GetConnectCallback(QuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Toast.makeText(this.activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        System.out.println("测试接口url_getConnect:" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when "result" is missing. The code then jumps to the
            // catch and skips LoadingPopup.dismiss below.
            String result = jsonObject.getString("result");
            LoadingPopup.dismiss();
            // Any result other than "1" falls through with the popup dismissed and nothing else
            // done.
            if (result.equals("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("varList");
                // An empty varList only toasts and keeps the user on this screen.
                if (jsonArray.length() == 0) {
                    ToastUtil.showToast(this.activity, "您的账号下没有车辆");
                    return;
                }
                // Only the first vehicle is used, even when the list holds several.
                SharedPrefs.getInstance().putString("address", jsonArray.getJSONObject(0).getString("VEHICLE_ID"));
                String vehicleId = jsonArray.getJSONObject(0).getString("VEHICLE_ID");
                MyApp.bluetoothAddress = vehicleId;
                System.out.println("地址1" + vehicleId);
                // Colons are stripped for the second key, so "AA:BB:CC:DD:EE:FF" becomes
                // "AABBCCDDEEFF". The "address" key keeps the colon form.
                String macAddress = vehicleId.replace(":", "");
                SharedPrefs.getInstance().putString("macaddress", "" + macAddress);
                System.out.println("地址2 " + macAddress);
                Intent intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
