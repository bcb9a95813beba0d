/*
 * Positive action of the frame-number dialog. It copies the text typed into the dialog into the
 * activity's frameText view, then dismisses the activity's popupWindow.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;
import android.widget.EditText;

class EditDialogConfirmListener implements DialogActionListener {
    final EditDialogClickListener owner;

    EditDialogConfirmListener(EditDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(View view, View contentView) {
        // This lookup runs on contentView, so it finds the dialog's own box, not the activity's
        // view that shares the name.
        EditText editText = contentView.findViewById(R.id.frameText);
        owner.activity.frameText.setText(editText.getText().toString());
        owner.activity.popupWindow.dismiss();
    }
}
