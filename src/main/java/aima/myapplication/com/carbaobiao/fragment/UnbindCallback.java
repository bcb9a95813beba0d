/*
 * Handles the reply to unbinding the vehicle. On result "1" it drops a live device connection,
 * marks the app disconnected, clears the saved device addresses and reaction setting, opens
 * QuitActivity and finishes the host activity. Otherwise the server message is shown as a toast,
 * with one specific message replaced by a fixed text. Network failures show a fixed retry message.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.activity.MainActivity;
import aima.myapplication.com.carbaobiao.activity.QuitActivity;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UnbindCallback extends AsyncHttpResponseHandler {
    final SettingFragment fragment;

    UnbindCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        System.out.println("解除绑定：" + s);
        try {
            JSONObject json = new JSONObject(s);
            if (json.getString("result").equals("1")) {
                // A missing state preference counts as Connect, so disconnect runs unless another
                // state is stored, provided leProxy is non-null.
                if (SharedPrefs.getInstance().getString("state", "Connect").equals("Connect")
                        && MainActivity.leProxy != null) {
                    MainActivity.leProxy.disconnect();
                }
                AppState.connected = false;
                SharedPrefs.getInstance().putString("macaddress", "");
                SharedPrefs.getInstance().putString("address", "");
                // With reaction now empty, SettingSeekBarListener no longer blocks seek bar
                // changes, since it blocks only on "false".
                SharedPrefs.getInstance().putString("reaction", "");
                Intent intent = new Intent(fragment.context, QuitActivity.class);
                fragment.startActivity(intent);
                fragment.getActivity().finish();
            } else {
                if (json.getString("message").equals("改用户不是车主，不具有取消绑定权限")) {
                    ToastUtil.showToast(fragment.getActivity(), "该用户不是车主，不具有取消绑定权限");
                } else {
                    ToastUtil.showToast(fragment.getActivity(), json.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Toast.makeText(fragment.getActivity(),
                "操作失败，请检查网络后重试。", Toast.LENGTH_SHORT).show();
    }
}
