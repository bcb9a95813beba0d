/*
 * View-init callback with an empty body, so a dialog that uses it keeps its layout unchanged; the
 * stored RenameClickListener is never read here.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ViewInitCallback;

import android.view.View;

class NoOpViewCallback implements ViewInitCallback {

    final RenameClickListener owner;

    NoOpViewCallback(RenameClickListener renameClick) {
        owner = renameClick;
    }



    @Override
    public void onInit(View v) {
    }
}
