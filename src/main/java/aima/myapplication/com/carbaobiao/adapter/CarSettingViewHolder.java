package aima.myapplication.com.carbaobiao.adapter;

import android.widget.TextView;

/**
 * Caches the single text view of a car setting row for reuse.
 */
class CarSettingViewHolder {

    TextView textView;
}
