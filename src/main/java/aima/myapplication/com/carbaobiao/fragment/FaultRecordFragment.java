/*
 * Fragment that lists a vehicle's fault records page by page. Each load posts the vehicle address,
 * an offset and a page size, and RecordListCallback handles the response. The refresh layout, with
 * load-more enabled, and the item click listener both receive this fragment. The offset is the
 * current size of records, so whatever is added to that list moves the next request forward.
 */
package aima.myapplication.com.carbaobiao.fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.adapter.FaultRecordAdapter;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.KeyValue;
import aima.myapplication.com.carbaobiao.utils.refresh.MaterialRefreshLayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FaultRecordFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;

    List<KeyValue> records;
    FaultRecordAdapter listAdapter;
    private int page = 0;

    public FaultRecordFragment() {
        // records is created in the constructor, not in onCreateView, so a recreated view keeps
        // existing items and the next load starts from their count.
        records = new ArrayList<KeyValue>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fargment_faultrecord, null);
        ButterKnife.bind(this, view);
        listAdapter = new FaultRecordAdapter(records, context);
        mListView.setAdapter(listAdapter);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new RefreshListener(this));
        // On the first view creation records is empty, so the request asks from offset 0.
        loadRecords();
        mListView.setOnItemClickListener(new RecordItemClickListener(this));
        return view;
    }

    /**
     * line is the number of records already held and number is a fixed page size of 8. For
     * example, with 16 records loaded the request asks for entries 16 to 23.
     */
    public RequestParams buildRecordParams() {
        RequestParams params = new RequestParams();
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        params.put("line", "" + records.size());
        params.put("number", "8");
        System.out.println("url_getlist参数 " + records.size() + " " + MyApp.bluetoothAddress);
        return params;
    }

    /*
    * 加载故障记录列表
    * */
    final void loadRecords() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(ApiUrls.getBreakupListUrl, buildRecordParams(), new RecordListCallback(this));
    }
}
