/*
 * HTTP response handler for unbinding a vehicle. On a parsable reply it closes the popup and
 * restores the window alpha. When result is "1", it disconnects the Bluetooth proxy if the stored
 * state is Connect. If the unbound MAC is the current one, it also blanks the stored addresses and
 * sets hasLoaded. It then reloads the list behind the loading popup. Otherwise the server message
 * is toasted, with one exact message replaced by a reworded one.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.view.WindowManager;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UnbindVehicleCallback extends AsyncHttpResponseHandler {

	final CarListActivity activity;
	final String macAddress;

	UnbindVehicleCallback(CarListActivity activity, String macAddress) {
		this.activity = activity;
		this.macAddress = macAddress;
	}

	@Override
	public void onSuccess(String body) {
		super.onSuccess(body);
		System.out.println("解除绑定："+body);
		try {
			JSONObject jsonObject = new JSONObject(body);
			String result = jsonObject.getString("result");
			
			
			       activity.popupWindow.dismiss();
			    	 WindowManager.LayoutParams lp = activity.getWindow().getAttributes();  
				     lp.alpha = 1f;  
				     activity.getWindow().setAttributes(lp);
		            
		        	if(result.equals("1")){
		        		// "Connect" is also the default, so leProxy.disconnect() runs unless a different
		        		// state is stored.
		        		if(SharedPrefs.getInstance().getString("state", "Connect").equals("Connect")){
						  	// The static proxy may be null, so disconnect is attempted only when
						  	// it is set.
						  	if(MainActivity.leProxy!=null){
							MainActivity.leProxy.disconnect();
						}
						}
		        		// Only when the removed vehicle is the current one are both stored
		        		// addresses blanked and hasLoaded set, so the reload adopts the first
		        		// remaining vehicle.
		        		if(macAddress.equals(MyApp.bluetoothAddress)){
		        			SharedPrefs.getInstance().putString("macaddress","");
		    					SharedPrefs.getInstance().putString("address","");
		    					
		    					activity.hasLoaded=true;
		        		}
		        	
		        		LoadingPopup.show("", activity);
		        		activity.loadCars();
		        		AppState.connecting = false;
		        	}else {
					// This is an exact match on the server's text; any other message is shown
					// unchanged.
					if(jsonObject.getString("message").equals("改用户不是车主，不具有取消绑定权限")){
						ToastUtil.showToast(activity, "该用户不是车主，不具有取消绑定权限");
					}else{
						ToastUtil.showToast(activity, jsonObject.getString("message"));
					}
		        		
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
