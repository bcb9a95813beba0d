/*
 * HTTP response handler for a device-number change. On a parsable reply it closes the popup and
 * restores the window alpha, whatever the result. It reloads the car list only when result is "1",
 * and toasts the server's message in both cases. A network failure shows a retry toast instead.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.view.WindowManager;
import android.widget.Toast;

import org.json.JSONObject;

class ModifyDeviceCallback extends AsyncHttpResponseHandler {

	final CarListActivity activity;

	ModifyDeviceCallback(CarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		super.onSuccess(body);
		System.out.println("修改设备号"+body);
		try {
			JSONObject jsonObject = new JSONObject(body);
			String result = jsonObject.getString("result");
			
				      // This runs before the result check, so the popup closes even when the
				      // server rejects the change.
				      activity.popupWindow.dismiss();
					    	 WindowManager.LayoutParams lp = activity.getWindow().getAttributes();  
						     lp.alpha = 1f;  
						     activity.getWindow().setAttributes(lp);
			            
		        	if(result.equals("1")){
		        		
							activity.loadCars();
							ToastUtil.showToast(activity, jsonObject.getString("message"));
							
						
		        	}else{
		        		ToastUtil.showToast(activity, jsonObject.getString("message"));
		        	}
		} catch (Exception e) {
			// A malformed body or a missing key lands here and is only printed, so no toast is
			// shown.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		Toast.makeText(activity, "操作失败，请检查网络后重试", Toast.LENGTH_SHORT)
				.show();
	}
}
