/*
 * Caches one BLE row's views so BleDeviceAdapter can reuse them.
 */
package aima.myapplication.com.carbaobiao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BleViewHolder {
    TextView addressView;
    ImageView rssiView;
    TextView nameView;

}
