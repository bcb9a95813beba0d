/*
 * When the edit entry is clicked, opens ContactsActivity's nickname dialog for the contact row
 * whose position was captured at construction.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

class ContactEditClickListener implements View.OnClickListener {
    final ContactsActivity activity;
    final int position;

    ContactEditClickListener(ContactsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.showNicknameDialog(position);
    }
}
