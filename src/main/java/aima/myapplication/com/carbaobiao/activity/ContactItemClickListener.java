package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.Pair;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps on the contacts list by opening ContactsActivity's contact menu for the tapped row.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsActivity activity;

    ContactItemClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Pair pair = activity.contacts.get(position);
        // activity.contacts must hold at least position+1 entries, or the get above throws before
        // the menu opens.
        activity.showContactMenu(position);
    }
}
