/*
 * Response handler for a model-list request from CarSettingActivity. The reply is parsed into the
 * activity before the picker opens, so the picker shows the fresh list.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The brand's models fill the model picker.
 */
class ModelListCallback extends AsyncHttpResponseHandler {
    final CarSettingActivity activity;

    ModelListCallback(CarSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // The order matters: showModelPicker relies on the list that parseModelList has just
        // filled.
        activity.parseModelList(content);
        activity.showModelPicker();
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // On failure the picker is not opened; only a toast appears.
        Toast.makeText(activity, "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
