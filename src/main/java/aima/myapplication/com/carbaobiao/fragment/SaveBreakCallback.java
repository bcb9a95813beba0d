/*
 * Handles the reply to saving a fault report. The loading popup is closed first. A result of "1"
 * resets the uploaded picture names, the picture row (rebuilt with one add button), the selected
 * paths and the description, then shows the server's message. Any other result shows only that
 * message and keeps the form as entered, so the user can send it again. A network failure closes
 * the popup and shows a fixed retry message.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DisplayUtils;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SaveBreakCallback extends AsyncHttpResponseHandler {
    final FaultDeclareFragmnet fragment;

    SaveBreakCallback(FaultDeclareFragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        System.out.println("url_saveBreak:" + s);
        try {
            // Closing the popup before parsing means a body that is not valid JSON still ends the
            // loading state.
            LoadingPopup.dismiss();
            JSONObject json = new JSONObject(s);
            if (json.getString("result").equals("1")) {
                fragment.pictureName = "";
                fragment.linearLayout.removeAllViews();
                fragment.addImageView = new ImageView(fragment.context);
                fragment.addImageView.setId(R.id.action0);
                // Picture size is a fifth of the screen width less 100 px, e.g. (1080 - 100) / 5 =
                // 196 px.
                fragment.imageSize = (DisplayUtils.getDisplayMetrics(fragment.context).widthPixels - 100) / 5;
                fragment.layoutParams = new LinearLayout.LayoutParams(fragment.imageSize, fragment.imageSize);
                fragment.layoutParams.setMargins(20, 10, 0, 0);
                fragment.addImageView.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.addpicture2x));
                fragment.addImageView.setLayoutParams(fragment.layoutParams);
                fragment.addImageView.setOnClickListener(new ImagePickClickListener(fragment));
                fragment.linearLayout.addView(fragment.addImageView);
                fragment.selectedPaths.clear();
                fragment.descript.setText("");
                Toast.makeText(fragment.context, json.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragment.context, json.getString("message"), Toast.LENGTH_SHORT).show();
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
    }
}
