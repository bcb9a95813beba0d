/*
 * When a dialog's layout is set up, shows the contact's second value as the hint of the edit_text
 * box, unless that value is the text "null".
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.Pair;
import aima.myapplication.com.carbaobiao.utils.ViewInitCallback;

import android.view.View;
import android.widget.EditText;

class ContactHintInitializer implements ViewInitCallback {
    final ContactsActivity activity;
    final Pair item;

    ContactHintInitializer(ContactsActivity activity, Pair item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onInit(View view) {
        EditText editText = view.findViewById(R.id.edit_text);
        // This compares against the four-letter string "null"; a Java null from getSecond() would
        // throw here instead.
        if (!item.getSecond().equals("null")) {
            editText.setHint(item.getSecond());
        }
    }
}
