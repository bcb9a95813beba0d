package aima.myapplication.com.carbaobiao.adapter;

import android.widget.TextView;

/**
 * Caches a sorted row's title and catalog header views for reuse.
 */
final class SortViewHolder {
    TextView titleView;
    TextView catalogView;
}
