package aima.myapplication.com.carbaobiao.adapter;

import android.widget.TextView;

/**
 * Caches a contact row's name and phone views, together with the adapter that created the holder.
 */
class ContactViewHolder {
    TextView nameView;
    TextView phoneView;


    final ContactAdapter adapter;

    ContactViewHolder(ContactAdapter adapter) {
        this.adapter = adapter;
    }
}
