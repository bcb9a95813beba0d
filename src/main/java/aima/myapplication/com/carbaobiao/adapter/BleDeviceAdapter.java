/*
 * Shows scanned BLE devices as rows, each with a signal-strength icon chosen from the device's
 * RSSI. The view called address shows getSerial and the view called name shows getAddress. Rows
 * are recycled through a BleViewHolder kept in the view tag.
 */
package aima.myapplication.com.carbaobiao.adapter;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.DeviceState;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class BleDeviceAdapter extends BaseAdapter{
    private List<DeviceState>  bleDevices;
    private Context context;
    public BleDeviceAdapter(Context context,List<DeviceState> data){
        this.bleDevices=data;
        this.context=context;
    }
    @Override
    public int getCount() {
        return bleDevices.size();
    }

    @Override
    public Object getItem(int i) {
        return bleDevices.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceState deviceState = bleDevices.get(position);
        BleViewHolder holder = null;
        if (convertView == null) {
            holder = new BleViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ble_item_list, null);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.address);
            holder.rssiView = (ImageView) convertView
                    .findViewById(R.id.image);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (BleViewHolder) convertView.getTag();
        }

        holder.addressView.setText(deviceState.getSerial());
        int rssi = deviceState.getRssi();
        // Checks run from strongest to weakest with strict comparisons. For example, -75 fails
        // >-70 and passes >-80, giving rssi_4. Exactly -120 passes none of the checks and gets
        // rssi_0.
        if(rssi>-70){
            holder.rssiView.setImageResource(R.mipmap.rssi_5);    // 非常好
        } else if(rssi>-80){
            holder.rssiView.setImageResource(R.mipmap.rssi_4);    // 好
        } else if(rssi>-90){
            holder.rssiView.setImageResource(R.mipmap.rssi_3);    // 中
        } else if(rssi>-100){
            holder.rssiView.setImageResource(R.mipmap.rssi_2);    // 一般
        } else if(rssi>-120){
            holder.rssiView.setImageResource(R.mipmap.rssi_1);    // 差
        } else {
            holder.rssiView.setImageResource(R.mipmap.rssi_0);    // 极差
        }
        holder.nameView.setText(deviceState.getAddress());
        return convertView;
    }
}
