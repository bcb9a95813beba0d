/*
 * On click, shows a toast saying a vehicle user has no permission to make changes. Nothing on the
 * page is changed.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.view.View;

class NoPermissionClickListener implements View.OnClickListener {
    final CarSettingModifyActivity activity;

    NoPermissionClickListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast(activity, "您是用车人没有修改权限");
    }
}
