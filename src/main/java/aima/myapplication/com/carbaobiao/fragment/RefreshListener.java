/*
 * Pull-to-refresh listener for the record list: a refresh clears the records before reloading,
 * while load-more calls loadRecords without clearing, so new results append.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.refresh.MaterialRefreshLayout;
import aima.myapplication.com.carbaobiao.utils.refresh.MaterialRefreshListener;

class RefreshListener extends MaterialRefreshListener {
    final FaultRecordFragment fragment;

    RefreshListener(FaultRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Clearing first keeps RecordListCallback's appended results from duplicating earlier
        // entries.
        fragment.records.clear();
        fragment.loadRecords();
    }

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        super.onRefreshLoadMore(materialRefreshLayout);
        fragment.loadRecords();
    }
}
