/*
 * Lists VehicleStatus items as single-text rows. One settingType, fixed at construction, picks the
 * field every row shows: 0 is id, 1 vin, 2 color, 3 battery, 4 power and 5 speed. Rows are
 * recycled through a CarSettingViewHolder stored in the view tag.
 */
package aima.myapplication.com.carbaobiao.adapter;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.VehicleStatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CarSettingAdapter extends BaseAdapter{
    private List<VehicleStatus> items;
    private Context context;
    private  LayoutInflater  inflater;
    /**
     * No method here changes it, so showing a different field means building a new adapter.
     */
    private int  settingType;
    public CarSettingAdapter(Context context,List<VehicleStatus> items,int settingType){
        this.items=items;
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.settingType=settingType;

    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleStatus item= items.get(position);
        CarSettingViewHolder carSettingViewHolder=null;
        if(convertView==null){
            // Inflated without a parent, so the layout's root params are ignored.
            convertView=inflater.inflate(R.layout.list_carsetting, null);
            carSettingViewHolder= new CarSettingViewHolder();
            carSettingViewHolder.textView= (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(carSettingViewHolder);
        }else{
            carSettingViewHolder= (CarSettingViewHolder) convertView.getTag();
        }
        // The checks are separate ifs, but at most one can match. For any other settingType no
        // setText runs, so a recycled row keeps its old text and a new row keeps the layout
        // default.
        if(settingType==0){
            carSettingViewHolder.textView.setText(item.getId());
        }
        if(settingType==1){
            carSettingViewHolder.textView.setText(item.getVin());
        }
        if(settingType==2){
            carSettingViewHolder.textView.setText(item.getColor());
        }
        if(settingType==3){
            carSettingViewHolder.textView.setText(item.getBattery());
        }
        if(settingType==4){
            carSettingViewHolder.textView.setText(item.getPower());
        }
        if(settingType==5){
            carSettingViewHolder.textView.setText(item.getSpeed());
        }
        return convertView;
    }
}
