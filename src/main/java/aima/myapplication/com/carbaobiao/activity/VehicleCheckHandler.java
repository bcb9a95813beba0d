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
    activity.active = false;
    JSONObject jb = null;
    try {
      //验证车辆接口
      jb = new JSONObject(content);
      String key1 = jb.getString("result");
      if (key1.equals("0"))
      {
        Toast.makeText(activity.getApplicationContext(), jb.getString("message"), Toast.LENGTH_SHORT).show();
      } else if (key1.equals("1"))
      {
        String key2 = jb.getString("veh");//车辆
        String key3 = jb.getString("set");
        SharedPrefs.getInstance().putString("macaddress",  mac);
        SharedPrefs.getInstance().putString("address",  address);
        System.out.println("保存的地址 " + mac);

        MyApp.bluetoothAddress = address;//蓝牙地址

        if (key2.equals("0") && key3.equals("0")) {
          LoadingPopup.dismiss();

          if (activity.carList != null && activity.carList.equals("1")) {
            Intent localIntent3 = new Intent(activity, MainActivity.class);
            localIntent3.setFlags(268468224);
            activity.startActivity(localIntent3);
          } else {
            Intent localIntent3 = new Intent();
            localIntent3.setClass(activity, MainActivity.class);
            activity.startActivity(localIntent3);
            activity.finish();
          }


        } else if (key2.equals("0") && key3.equals("1")) {
          activity.sendConfigRequest();
        } else if (key2.equals("1") && key3.equals("1")) {
          LoadingPopup.dismiss();

          if (activity.carList != null && activity.carList.equals("1")) {

            Intent localIntent = new Intent(activity, CarSettingActivity.class);

            localIntent.putExtra("carlist", activity.carList);
            activity.startActivity(localIntent);

            activity.finish();


          } else {
            Intent localIntent = new Intent(activity, CarSettingActivity.class);
            activity.startActivity(localIntent);
            activity.finish();
          }


        } else if (key2.equals("1") && key3.equals("0")) {
          LoadingPopup.dismiss();
        }

      }
    } catch (JSONException e) {
      e.printStackTrace();
    }



  }

  @Override
  public void onFailure(Throwable paramThrowable, String content) {
    super.onFailure(paramThrowable, content);
    LoadingPopup.dismiss();
    activity.active = true;
    Toast.makeText(activity.getApplicationContext(), "没有连接网络", Toast.LENGTH_SHORT).show();
  }
}
