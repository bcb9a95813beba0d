/*
 * Broadcast receiver that keeps the home page map and connection indicator in step with the
 * device. A location broadcast replaces the single car marker and recentres the camera on it. A
 * sport-state broadcast switches the connection icon, label and text colour between the connected
 * and not-connected looks.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.LeProxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

class CarLocationReceiver extends BroadcastReceiver {
    final HomePageFragment fragment;

    CarLocationReceiver(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BroadcastActions.dataLocationAction.equals(intent.getAction())) {
            // Destroying the old marker first means repeated location broadcasts never stack car
            // markers; the new one is stored back into the fragment for the next round.
            if (this.fragment.carMarker != null) {
                this.fragment.carMarker.destroy();
            }
            // Missing extras default to 0.0, so a broadcast without coordinates places the marker
            // at latitude 0, longitude 0.
            double latitude = intent.getDoubleExtra("latitude", 0.0D);
            double longitude = intent.getDoubleExtra("longitude", 0.0D);
            LatLng latLng = new LatLng(latitude, longitude);
            this.fragment.carMarker = this.fragment.aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.carposition)));
            // Camera settles at zoom 16, tilt 30 degrees and bearing 0, centred on the new car
            // position.
            this.fragment.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16.0F, 30.0F, 0.0F)));
        }
        // 处理设备连接状态
        if (LeProxy.sportStateAction.equals(intent.getAction())) {
            // Only state 3 (not connected) and state 2 (connected) change the UI; any other value,
            // including the default 0 when the extra is absent, leaves the indicator as it was.
            switch (intent.getIntExtra("SPORT_STATE", 0)) {
                case 3:
                    fragment.mConnect.setImageResource(R.mipmap.notconnected);
                    fragment.mTextConnect.setText("未连接");
                    fragment.mTextConnect.setTextColor(fragment.getResources().getColor(R.color.coral));
                    break;
                case 2:
                    fragment.mConnect.setImageResource(R.mipmap.connect);
                    fragment.mTextConnect.setText("已连接");
                    fragment.mTextConnect.setTextColor(fragment.getResources().getColor(R.color.material_green));
                    break;
            }
        }
    }
}
