/*
 * Click handler for the delete entry of a contact's menu. It asks ContactsActivity to confirm
 * deleting the contact at the stored list position, then closes the popup menu.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

class ContactDeleteClickListener implements View.OnClickListener {
    final ContactsActivity activity;
    final int position;

    ContactDeleteClickListener(ContactsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDelete(position);
        activity.popupWindow.dismiss();
    }
}
