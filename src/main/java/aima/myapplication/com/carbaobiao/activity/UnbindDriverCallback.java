/*
 * HTTP response handler for removing a driver from a vehicle. On a parsable reply it closes the
 * popup and restores the window alpha. When result is "1" and the unbound MAC is the current
 * Bluetooth address, it blanks both stored addresses and sets hasLoaded. On any "1" result it then
 * shows the loading popup and reloads the list. Other results show nothing, and network failures
 * show a retry toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.view.WindowManager;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UnbindDriverCallback extends AsyncHttpResponseHandler {

	final CarListActivity activity;
	final String macAddress;

	UnbindDriverCallback(CarListActivity activity, String macAddress) {
		this.activity = activity;
		this.macAddress = macAddress;
	}

	@Override
	public void onSuccess(String body) {
		super.onSuccess(body);
		System.out.println("用车人解除绑定："+body);
		try {
			JSONObject jsonObject = new JSONObject(body);
			String result = jsonObject.getString("result");
		    activity.popupWindow.dismiss();
			    	 WindowManager.LayoutParams lp = activity.getWindow().getAttributes();  
				     lp.alpha = 1f;  
				     activity.getWindow().setAttributes(lp);
		            
		        	if(result.equals("1")){
		        		SharedPrefs.getInstance().getString("state", "Connect");
		        		if(macAddress.equals(MyApp.bluetoothAddress)){
		        			SharedPrefs.getInstance().putString("macaddress","");
		    					SharedPrefs.getInstance().putString("address","");
		    					
		    					// With hasLoaded true, VehicleListCallback adopts the first
		    					// vehicle of the reloaded list as the new current address.
		    					activity.hasLoaded=true;
		        		}
		        		LoadingPopup.show("", activity);
		        		activity.loadCars();
		        		// This is cleared as soon as the reload is requested, not when its reply
		        		// arrives.
		        		AppState.connecting = false;
		        	}
		        	

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		Toast.makeText(activity, "操作失败，请检查网络后重试。", Toast.LENGTH_SHORT)
				.show();
	}
}
