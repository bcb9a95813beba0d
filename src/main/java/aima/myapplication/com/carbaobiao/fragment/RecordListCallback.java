/*
 * Handles the fault record list response. It stops both refresh indicators, and when the result is
 * "1" it appends one record per varList entry, with CONTENT as key and RECORD_DATE as value, then
 * updates the adapter. Records are only appended, so a pull refresh must clear the list first, as
 * RefreshListener does.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.model.KeyValue;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class RecordListCallback extends AsyncHttpResponseHandler {
    final FaultRecordFragment fragment;

    RecordListCallback(FaultRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        System.out.println("url_getlist:" + s);
        try {
            JSONObject json = new JSONObject(s);
            String result = json.getString("result");
            // Both indicators stop before the result check, so they end for a "0" result as well
            // as for "1".
            fragment.materialRefreshLayout.finishRefresh();
            fragment.materialRefreshLayout.finishRefreshLoadMore();
            if (!result.equals("0") && result.equals("1")) {
                JSONArray array = json.getJSONArray("varList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    KeyValue kv = new KeyValue();
                    kv.setKey(object.getString("CONTENT"));
                    kv.setValue(object.getString("RECORD_DATE"));// 时间
                    fragment.records.add(kv);
                    fragment.listAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        // A network failure stops both indicators too and leaves the records list untouched.
        fragment.materialRefreshLayout.finishRefresh();
        fragment.materialRefreshLayout.finishRefreshLoadMore();
    }
}
