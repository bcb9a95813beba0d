package aima.myapplication.com.carbaobiao.fragment;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class NicknameResponseCallback extends AsyncHttpResponseHandler {
    final MineFragment fragment;

    NicknameResponseCallback(MineFragment paramMineFragment) {
        this.fragment = paramMineFragment;
    }

    @Override
    public void onSuccess(String paramString) {
        super.onSuccess(paramString);
        System.out.println("设备号" + paramString);
        try {
            JSONObject localObject = new JSONObject(paramString);
            // Only result "1" is used. Any other result leaves the nickname unchanged.
            if (((JSONObject) localObject).getString("result").equals("1")) {
                String str2 = ((JSONObject) localObject).getString("NICKNAME");
                // A JSON null comes back as the string "null", so it is rejected along with empty
                // text.
                if ((str2 != null) && (!str2.equals("null")) && (!str2.equals(""))) {
                    this.fragment.nickname.setText(((JSONObject) localObject).getString("NICKNAME"));
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable paramThrowable, String paramString) {
        super.onFailure(paramThrowable, paramString);
        // On failure a toast is shown and the nickname view is left as it is.
        Toast.makeText(this.fragment.context, "操作失败，请检查网络后重试", 0).show();
    }
}
