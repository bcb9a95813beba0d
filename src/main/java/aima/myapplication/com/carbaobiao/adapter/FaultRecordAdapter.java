/*
 * Lists fault records as KeyValue pairs, showing each key as the description and each value as the
 * time. getView inflates a row only when no recycled view is passed in.
 */
package aima.myapplication.com.carbaobiao.adapter;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.KeyValue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class FaultRecordAdapter extends BaseAdapter {

    private int selectedIndex=0;
    private List<KeyValue> records;
    private Context context;

    public FaultRecordAdapter(List<KeyValue> records, Context context) {
        this.records = records;
        this.context = context;

    }

    @Override
    public int getCount() {
        return records.size();
    }

    /**
     * The record that getView shows at this position.
     */
    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout's root params without
            // adding the row, which the list adds itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_faultrecord, parent, false);
            FaultRecordViewHolder holder = new FaultRecordViewHolder(this);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);

        }
        // Reading the holder back from the tag works on both paths, because the new-row branch
        // sets the tag first.
        FaultRecordViewHolder holder = (FaultRecordViewHolder) convertView.getTag();
        KeyValue record = records.get(position);
        holder.descView.setText(record.getKey());
        holder.timeView.setText(record.getValue());
        return convertView;
    }
}
