/*
 * Handles the response to the fragment's nickname request: a JSON body whose result is "1" and
 * whose NICKNAME is usable sets the nickname view, and a transport failure shows a network-error
 * toast.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class NicknameResponseCallback extends AsyncHttpResponseHandler {
    final MineFragment fragment;

    NicknameResponseCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        System.out.println("设备号" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("result").equals("1")) {
                String nickname = jsonObject.getString("NICKNAME");
                // A literal "null" string and an empty string both count as no nickname, leaving
                // whatever text the view already shows.
                if ((nickname != null) && (!nickname.equals("null")) && (!nickname.equals(""))) {
                    this.fragment.nickname.setText(jsonObject.getString("NICKNAME"));
                }
            }
        } catch (Exception e) {
            // Malformed JSON, or a missing result or NICKNAME key, ends here: the stack trace is
            // printed and the view stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Toast.makeText(this.fragment.context, "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
