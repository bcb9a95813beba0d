/*
 * Opens the details screen for a tapped fault record, passing the record's key under the extra
 * name "i".
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.activity.BreakdownDetailsActivity;
import aima.myapplication.com.carbaobiao.model.KeyValue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final FaultRecordFragment fragment;

    RecordItemClickListener(FaultRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes records directly; the key holds the CONTENT field stored by
        // RecordListCallback.
        KeyValue kv = fragment.records.get(position);
        Intent intent = new Intent(fragment.context, BreakdownDetailsActivity.class);
        intent.putExtra("i", kv.getKey());
        fragment.startActivity(intent);
    }
}
