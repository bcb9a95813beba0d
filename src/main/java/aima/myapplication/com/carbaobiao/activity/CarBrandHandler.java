/*
 * Handles the car-brand HTTP response for SortListActivity: the raw body is logged and passed to
 * parseBrandResponse, and a failure only shows a short network-error toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CarBrandHandler extends AsyncHttpResponseHandler {
  final SortListActivity activity;
  CarBrandHandler(SortListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String content) {
    super.onSuccess(content);
    System.out.println("url_getCarBrand:" + content);
    activity.parseBrandResponse(content);

  }

  @Override
  public void onFailure(Throwable throwable, String content) {
    super.onFailure(throwable, content);
    // Nothing is retried here; the user must repeat the action.
    Toast.makeText(activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
  }
}
