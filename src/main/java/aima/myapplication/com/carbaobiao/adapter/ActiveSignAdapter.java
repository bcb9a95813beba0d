/*
 * Feeds a list with one row per Quad: getFirst is shown as the device number, getSecond as the
 * device name, and getThird picks an owner or user label. getView reuses rows through a ViewHolder
 * stored in the row's tag, and ButterKnife fills that holder. The row whose getFirst equals the
 * "address" string saved in SharedPrefs gets the red icon and login_btn text colour. Every other
 * row gets the gray icon and black text.
 */
package aima.myapplication.com.carbaobiao.adapter;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.Quad;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

public class ActiveSignAdapter extends BaseAdapter{
    private  List<Quad> signs;
    private Context context;
    private LayoutInflater inflater;
    public  ActiveSignAdapter(Context context,List<Quad> signs){
        this.signs = signs;
        this.context=context;
        this.inflater = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        return signs.size();
    }


    @Override
    public Object getItem(int position) {
        return signs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Without a parent at inflate time, the layout's root layout params are not applied to the
        // row.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.car_list_tiem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder= (ViewHolder) convertView.getTag();
        }
        Quad sign = signs.get(position);
        // The branch below always overwrites this text, so the label shown depends only on
        // getThird.
        holder.mCarNameList.setText(sign.getFirst());
        // Exactly "1" gives the owner label and any other value gives the user label; a null
        // getThird would throw here.
        if (sign.getThird().equals("1")) {
            holder.mCarNameList.setText("您是车主");
       } else{
            holder.mCarNameList.setText("您是用车人");
        }
        holder.mImeiList.setText("设备号: "+ sign.getFirst());
        // Both branches set the icon and all three colours, so a recycled row never keeps the
        // previous row's highlight.
        if (SharedPrefs.getInstance().getString("address", "").equals(sign.getFirst())) {
            holder.mImageList.setImageResource(R.mipmap.car_list_red);
            holder.mCarNameList.setTextColor(context.getResources().getColor(R.color.login_btn));
            holder.mImeiList.setTextColor(context.getResources().getColor(R.color.login_btn));
            holder.mimeiName.setTextColor(context.getResources().getColor(R.color.login_btn));
        }else{
            holder.mImageList.setImageResource(R.mipmap.car_list_gray);
            holder.mCarNameList.setTextColor(context.getResources().getColor(R.color.black));
            holder.mImeiList.setTextColor(context.getResources().getColor(R.color.black));
            holder.mimeiName.setTextColor(context.getResources().getColor(R.color.black));}
        holder.mimeiName.setText("设备名称: " + sign.getSecond());
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.car_name_list)
        TextView mCarNameList;
        @Bind(R.id.image_list)
        ImageView mImageList;
        @Bind(R.id.imei_list)
        TextView mImeiList;
        @Bind(R.id.imei_name)
        TextView mimeiName;

        /**
         * Fills the annotated fields through the generated ViewBinder, so every id must exist in
         * car_list_tiem.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
