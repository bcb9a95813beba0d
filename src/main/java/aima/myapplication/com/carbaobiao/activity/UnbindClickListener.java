/*
 * Asks for confirmation before unbinding one car from CarListActivity. It builds a non-cancelable
 * AlertDialog from string resources whose unbind button runs UnbindConfirmListener and whose
 * cancel button runs UnbindCancelListener. Both listeners hold this listener to reach the car and
 * the activity.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.Quad;

import android.app.AlertDialog;
import android.view.View;

class UnbindClickListener implements View.OnClickListener {

    final Quad car;

    final CarListActivity carListActivity;

    UnbindClickListener(CarListActivity carListActivity, Quad car) {
        this.carListActivity = carListActivity;
        this.car = car;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                carListActivity.context);
        // Not cancelable, so a back press or outside tap cannot dismiss it and one of the two
        // buttons must be chosen.
        builder.setCancelable(false);
        builder.setTitle(carListActivity.getResources().getString(
                R.string.tips));
        builder.setMessage(carListActivity.getResources().getString(
                R.string.tips_content));
        builder.setPositiveButton(carListActivity.getResources().getString(
                R.string.unbind), new UnbindConfirmListener(this));
        builder.setNegativeButton(carListActivity.getResources().getString(
                R.string.cancel), new UnbindCancelListener(this));
        builder.show();
    }
}
