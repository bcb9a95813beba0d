/*
 * Runs the unbind once it is confirmed. A car whose third Quad value is "1" is deleted by its
 * first value, and any other car goes to setMaster with its fourth and first values.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class UnbindConfirmListener implements DialogInterface.OnClickListener {

    final UnbindClickListener parent;

    UnbindConfirmListener(UnbindClickListener unbindClickListener) {
        parent = unbindClickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // equals is called on getThird(), so that value must not be null.
        if (parent.car.getThird().equals("1"))
            parent.carListActivity.deleteCar(parent.car.getFirst());
        else
            parent.carListActivity.setMaster(parent.car.getFourth(),
                    parent.car.getFirst());
    }
}
