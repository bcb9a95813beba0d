/*
 * On click, asks for confirmation before making the contact at the captured position the vehicle's
 * owner. Confirming runs ContactsActivity.setMaster through SetOwnerConfirmListener; cancelling
 * does nothing.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

class SetOwnerClickListener implements View.OnClickListener {
    final ContactsActivity activity;
    final int position;

    SetOwnerClickListener(ContactsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")//设置标题
                .setMessage("是否要把他设为车主")//提示消息
                .setNegativeButton("取消", new SetOwnerCancelListener(this))
                .setPositiveButton("确定", new SetOwnerConfirmListener(this))
                .show();
        // show() returns at once, so this log line runs before the user answers.
        Log.i("ContactsActivity", "测试接口yield1");
    }
}
