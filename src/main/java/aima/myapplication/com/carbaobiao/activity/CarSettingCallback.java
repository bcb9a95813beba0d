/*
 * Loads a vehicle's saved settings from the server into CarSettingModifyActivity. On success it
 * parses the JSON body, and when "result" is "1" it copies the returned fields into the activity's
 * string fields. It then shows them in the page's text views and edit boxes, and passes four of
 * them to the activity's carSettings object. Any result other than "1" or "-1" shows the server's
 * "message" as a toast. A network failure switches the activity to read-only and shows a retry
 * toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CarSettingCallback extends AsyncHttpResponseHandler {
    final CarSettingModifyActivity activity;

    CarSettingCallback(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        System.out.println("获得车辆设置信息接口" + t);
        try {
            // The loading popup closes before parsing, so it also stops when the body is not valid JSON.
            LoadingPopup.dismiss();
            JSONObject json = new JSONObject(t);
            String type = json.getString("result");
            // Only "1" fills the page; "-1" is ignored, and every other value is reported through
            // the server's message.
            if (type.equals("1")) {

                // Each getString throws JSONException if its key is absent, which skips the rest
                // of this branch: fields already copied stay set, but the views keep their old
                // text.
                activity.brandName = json.getString("BRAND_NAME");
                activity.modelName = json.getString("MODEL_NAME");
                activity.frameNumber = json.getString("FRAMENUM");
                activity.voltageValue = json.getString("COLOR");
                activity.tyreSizeValue = json.getString("VOLTAGE");
                activity.colorValue = json.getString("TIRE_SIZE");
                activity.batteryValue = json.getString("CAPACITY");
                activity.powerValue = json.getString("MOTOR_POWER");
                activity.speedValue = json.getString("MAX_SPEED");


                activity.buyDate = json.getString("LOCATION");
                activity.addressValue = json.getString("DEALER");
                activity.telValue = json.getString("DEALER_PHONE");
                activity.sellerValue = json.getString("BUY_TIME");



                 /*设置页面的显示*/
                activity.brandText.setText(activity.brandName);
                activity.frameText.setText(activity.frameNumber);
                activity.modelText.setText(activity.modelName);
                // Values get a unit suffix only on screen, e.g. a stored "48" appears as "48V" and
                // "20" as "20AH". The activity fields keep the bare strings.
                activity.voltageText.setText(activity.tyreSizeValue + "V");
                activity.tyreText.setText(activity.colorValue + "寸");
                activity.colorText.setText(activity.voltageValue);
                activity.buyDateText.setText(activity.sellerValue);
                activity.batteryText.setText(activity.batteryValue + "AH");
                activity.powerText.setText(activity.powerValue + "W");
                activity.telEdit.setText(activity.telValue);
                activity.sellerEdit.setText(activity.addressValue);
                activity.addressText.setText(activity.buyDate);


                // carSettings receives the bare strings, without the display suffixes.
                activity.carSettings.setPlate(activity.tyreSizeValue);
                activity.carSettings.setOwner(activity.colorValue);
                
                activity.carSettings.setBattery(activity.batteryValue);
                activity.carSettings.setPower(activity.powerValue);

            } else if (type.equals("-1")) {

            } else {
                ToastUtil.showToast(activity, json.getString("message"));
            }


        } catch (JSONException e) {
            // Parse errors are only printed; no toast appears, and the popup is already closed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        // readOnly is set before the popup closes, and the page keeps whatever values it already
        // showed.
        activity.readOnly = true;
        LoadingPopup.dismiss();
        Toast.makeText(activity, "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
