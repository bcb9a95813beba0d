/*
 * Resets the fault declaration form when a broadcast with the click action arrives. The picture
 * row is rebuilt with only an add button, the selection and uploaded picture names are cleared,
 * the phone field is refilled from saved preferences and the description is emptied.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.DisplayUtils;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

class FaultResetReceiver extends BroadcastReceiver {
    final FaultDeclareFragmnet fragment;

    FaultResetReceiver(FaultDeclareFragmnet fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // A null selection list means the whole reset is skipped, including the phone and
        // description fields.
        if (intent.getAction().equals(BroadcastActions.clickAction) && fragment.selectedPaths != null) {
            fragment.linearLayout.removeAllViews();
            fragment.addImageView = new ImageView(fragment.context);
            // The add button needs this id because ImagePickClickListener ignores clicks from
            // views with any other id.
            fragment.addImageView.setId(R.id.action0);
            // Each square picture is a fifth of the screen width less 100 px; a 1080 px wide
            // screen gives (1080 - 100) / 5 = 196 px.
            fragment.imageSize = (DisplayUtils.getDisplayMetrics(fragment.context).widthPixels - 100) / 5;
            fragment.layoutParams = new LinearLayout.LayoutParams(fragment.imageSize, fragment.imageSize);
            fragment.layoutParams.setMargins(20, 10, 0, 0);
            fragment.addImageView.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.addpicture2x));
            fragment.addImageView.setLayoutParams(fragment.layoutParams);
            fragment.addImageView.setOnClickListener(new ImagePickClickListener(fragment));
            fragment.linearLayout.addView(fragment.addImageView);
            fragment.selectedPaths.clear();
            fragment.pictureName = "";
            fragment.phone = SharedPrefs.getInstance().getString("phone", "");
            fragment.mPhone.setText(fragment.phone);
            fragment.descript.setText("");
        }
    }
}
