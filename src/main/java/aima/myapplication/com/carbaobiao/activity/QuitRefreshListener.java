/*
 * Connects the pull-to-refresh layout to the device scan. Pulling down restarts scanning through
 * the activity's rescan method, while load-more keeps the base behaviour.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.refresh.MaterialRefreshLayout;
import aima.myapplication.com.carbaobiao.utils.refresh.MaterialRefreshListener;

class QuitRefreshListener extends MaterialRefreshListener {

    final QuitActivity activity;

    QuitRefreshListener(QuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout layout) {
        // Without a Bluetooth adapter no scan starts, and this method does not finish the refresh
        // spinner.
        if (MyApp.getBluetoothAdapter() != null)
            this.activity.rescan();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout layout) {
        super.onRefreshLoadMore(layout);
    }
}
