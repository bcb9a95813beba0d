/*
 * Handles the check request QuitActivity makes before binding a device. Result "0" stores the
 * PHONE field in statusText and posts message 1 to the activity handler. Any other result connects
 * over Bluetooth when the saved "state" preference is "Connect"; otherwise it goes on to
 * sendVehicleQuery with the same mac and address.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

class ConnectCheckHandler extends AsyncHttpResponseHandler {
  final QuitActivity activity;
  final String mac;
  final String address;

  ConnectCheckHandler(QuitActivity activity, String mac, String address) {
    this.activity = activity;
    this.mac = mac;
    this.address = address;
  }

  @Override
  public void onSuccess(String content) {
    super.onSuccess(content);
    Log.i("QuitActivity", "测试接口:" + content);
    JSONObject jb = null;
    try {
      //验证测试接口
      jb = new JSONObject(content);
      String result = jb.getString("result");
      // Any result other than "0", including unexpected values, takes the connect-or-query branch.
      if (result.equals("0")) {
        activity.statusText = jb.getString("PHONE");
        activity.handler.obtainMessage(1).sendToTarget();
      } else {
        if (SharedPrefs.getInstance().getString("state", "").equals("Connect")) {
          //连接蓝牙
          if (activity.leProxy != null) {
            activity.leProxy.connect(activity.state);
            // The value saved as "address" is activity.state, not this handler's address field.
            AppState.saveString(activity, "address", activity.state);
            AppState.manualConnect = true;
            activity.bound = false;
            activity.cancelScanTimer();
            activity.scanTimer = new Timer();
            // cancelScanTimer runs before a fresh Timer replaces scanTimer. ConnectTimeoutTask
            // then fires once after 15 seconds and drops the connection if bound is still false.
            activity.scanTimer.schedule(new ConnectTimeoutTask(activity), 15_000);
          }
        } else {
          activity.sendVehicleQuery(mac, address);
        }
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(Throwable throwable, String content) {

    super.onFailure(throwable, content);
    Toast.makeText(activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
  }
}
