/*
 * Handles the HTTP reply that reports which vehicle is bound for MainActivity. When the result is
 * "1" and varList is empty, it shows a non-cancelable dialog with the stored message, and that
 * dialog's button clears the binding. When varList has entries, it takes the first entry's
 * VEHICLE_ID as the Bluetooth address, stores it with and without colons, and shows a notice.
 * Other result values only dismiss the loading popup, and a network failure shows a toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.app.AlertDialog;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConnectResultCallback extends AsyncHttpResponseHandler {
    final MainActivity activity;
    /**
     * Text for the dialog shown when the server returns no bound vehicle.
     */
    final String message;

    ConnectResultCallback(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.message = str;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        System.out.println("测试接口url_getConnect:" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            // The popup is dismissed before branching, so it closes for every parsed result and
            // not only for "1".
            LoadingPopup.dismiss();
            if (result.equals("1")) {
                JSONArray array = jsonObject.getJSONArray("varList");
                // An empty list means no vehicle is bound, and the dialog's only button runs
                // ClearBindingClickListener.
                if (array.length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(this.activity.getResources().getString(R.string.tips));
                    builder.setMessage(this.message);
                    builder.setNegativeButton("知道了", new ClearBindingClickListener(this));
                    // The dialog is non-cancelable, so the binding is cleared only through the
                    // button and never by tapping outside.
                    builder.setCancelable(false);
                    builder.show();
                    return;
                }
                SharedPrefs.getInstance().putString("address", array.getJSONObject(0).getString("VEHICLE_ID"));
                String address = array.getJSONObject(0).getString("VEHICLE_ID");
                MyApp.bluetoothAddress = address;
                System.out.println("地址1" + address);
                // Example: a VEHICLE_ID like AA:BB:CC:DD:EE:FF is stored under macaddress as
                // AABBCCDDEEFF, while address keeps the colon form.
                String macAddress = address.replace(":", "");
                SharedPrefs.getInstance().putString("macaddress", macAddress + "");
                System.out.println("地址2 " + macAddress);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(this.activity.getResources().getString(R.string.tips));
                builder.setMessage("当前绑定设备发生变化");
                builder.setNegativeButton("知道了", new NoOpClickListener(this));
                builder.setCancelable(false);
                builder.show();
            }
        } catch (JSONException e) {
            // A missing key or a malformed body also closes the popup, so the screen is not left
            // blocked.
            LoadingPopup.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LoadingPopup.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
