/*
 * Confirm action of SortListActivity. A blank brand field shows a toast; otherwise the activity
 * returns result code 1 with "name" set to the field text and "ID" set to keyword, then finishes.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class SortConfirmClickListener implements View.OnClickListener {
  final SortListActivity activity;

  SortConfirmClickListener(SortListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (TextUtils.isEmpty(activity.filterEdit.getText().toString().trim())) {
      ToastUtil.showToast(activity, "请选择品牌");
    } else {
      Intent intent = new Intent();
      // The blank check trims the text, but the returned name is the untrimmed text.
      intent.putExtra("name", activity.filterEdit.getText().toString());
      intent.putExtra("ID", activity.keyword);
      activity.setResult(1, intent);
      activity.finish();
    }
  }
}
