/*
 * Handles the vehicle check sent from QuitActivity. Result "0" shows the server message. Result
 * "1" saves mac and address in preferences and MyApp.bluetoothAddress, then branches on the "veh"
 * and "set" flags: 0/0 opens MainActivity, 0/1 sends the config request, 1/1 opens
 * CarSettingActivity, and 1/0 only hides the loading popup. activity.active is cleared on any
 * response and set back to true on failure.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class VehicleCheckHandler extends AsyncHttpResponseHandler {
  final QuitActivity activity;
  final String mac;
  final String address;

  VehicleCheckHandler(QuitActivity activity, String mac, String address) {
    this.activity = activity;
    this.mac = mac;
    this.address = address;
  }

  @Override
  public void onSuccess(String content) {
    super.onSuccess(content);
    Log.i("QuitActivity", "接口url_checkVe:" + content);
    // It is cleared before parsing, so it stays false even if the JSON cannot be parsed.
    activity.active = false;
    JSONObject jb = null;
    try {
      //验证车辆接口
      jb = new JSONObject(content);
      String result = jb.getString("result");
      // Any other result value only gets logged above.
      if (result.equals("0"))
      {
        Toast.makeText(activity.getApplicationContext(), jb.getString("message"), Toast.LENGTH_SHORT).show();
      } else if (result.equals("1"))
      {
        String vehicle = jb.getString("veh");//车辆
        String setting = jb.getString("set");
        SharedPrefs.getInstance().putString("macaddress",  mac);
        SharedPrefs.getInstance().putString("address",  address);
        System.out.println("保存的地址 " + mac);

        MyApp.bluetoothAddress = address;//蓝牙地址

        if (vehicle.equals("0") && setting.equals("0")) {
          LoadingPopup.dismiss();

          // When carList is "1", MainActivity starts as a new task with the old task cleared,
          // which removes QuitActivity; otherwise QuitActivity finishes itself.
          if (activity.carList != null && activity.carList.equals("1")) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
          } else {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
          }


        } else if (vehicle.equals("0") && setting.equals("1")) {
          // The loading popup stays up in this branch because the config request continues the
          // flow.
          activity.sendConfigRequest();
        } else if (vehicle.equals("1") && setting.equals("1")) {
          LoadingPopup.dismiss();

          if (activity.carList != null && activity.carList.equals("1")) {

            Intent intent = new Intent(activity, CarSettingActivity.class);

            // The "carlist" extra is passed on only in this branch.
            intent.putExtra("carlist", activity.carList);
            activity.startActivity(intent);

            activity.finish();


          } else {
            Intent intent = new Intent(activity, CarSettingActivity.class);
            activity.startActivity(intent);
            activity.finish();
          }


        } else if (vehicle.equals("1") && setting.equals("0")) {
          LoadingPopup.dismiss();
        }

      }
    } catch (JSONException e) {
      e.printStackTrace();
    }



  }

  @Override
  public void onFailure(Throwable throwable, String content) {
    super.onFailure(throwable, content);
    LoadingPopup.dismiss();
    activity.active = true;
    Toast.makeText(activity.getApplicationContext(), "没有连接网络", Toast.LENGTH_SHORT).show();
  }
}
