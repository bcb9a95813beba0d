package aima.myapplication.com.carbaobiao.adapter;

import android.widget.TextView;

/**
 * Caches a fault record row's description and time views, plus the adapter that created this
 * holder.
 */
class FaultRecordViewHolder {

    TextView descView;
    TextView timeView;
    final FaultRecordAdapter adapter;


    FaultRecordViewHolder(FaultRecordAdapter adapter) {
        this.adapter = adapter;
    }

}
