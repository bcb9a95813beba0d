/*
 * HTTP response handler that rebuilds the activity's car list. On a parsable reply it dismisses
 * the loading popup. When result is "1" it clears cars. An empty varList starts QuitActivity in a
 * fresh task; otherwise each entry becomes one Quad and the adapter is refreshed. If hasLoaded is
 * set, the first vehicle's ID becomes the current Bluetooth address, stored with and without
 * colons, and the flag is cleared.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.Quad;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VehicleListCallback extends AsyncHttpResponseHandler {

	final CarListActivity activity;

	VehicleListCallback(CarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		super.onSuccess(body);
		System.out.println("测试接口url_getConnect:"+body);
		try {
			JSONObject jsonObject = new JSONObject(body);
			String result = jsonObject.getString("result");
			// The loading popup closes for any parsable reply, before the result is checked.
			LoadingPopup.dismiss();

			if (result.equals("1")) {
				JSONArray varlistjsonarray = jsonObject.getJSONArray("varList");
				// Cleared before parsing, so a successful reply replaces the previous list instead
				// of appending to it.
				activity.cars.clear();
				if(varlistjsonarray.length() == 0){
					Intent intent = new Intent(activity.context,QuitActivity.class);
					// CLEAR_TASK together with NEW_TASK removes the existing activities, so with
					// no vehicles the user cannot go back to this list.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}else{
					for (int i = 0; i < varlistjsonarray.length(); i++) {
						JSONObject countjsonobj = varlistjsonarray.getJSONObject(i);

						// Quad slots are first VEHICLE_ID, second NICKNAME, third ROLE and fourth
						// MASTER_ID; the edit and rename listeners read the first and fourth.
						Quad item = new Quad();

						String id = countjsonobj.getString("VEHICLE_ID");
						String role = countjsonobj.getString("ROLE");
						String name = countjsonobj.getString("NICKNAME");
						String masterid = countjsonobj.getString("MASTER_ID");
						item.setFirst(id);
						item.setThird(role);
						item.setSecond(name);
						item.setFourth(masterid);
						activity.cars.add(item);
					}
					// The unbind callbacks set this when the current vehicle was removed, so index
					// 0 of the new list becomes the current vehicle.
					if(activity.hasLoaded){
						activity.hasLoaded=false;
						SharedPrefs.getInstance().putString("address",varlistjsonarray.getJSONObject(0).getString("VEHICLE_ID"));
						MyApp.bluetoothAddress=varlistjsonarray.getJSONObject(0).getString("VEHICLE_ID");
						System.out.println("地址1"+MyApp.bluetoothAddress);
						String address=MyApp.bluetoothAddress;
						// For example, an ID "AA:BB:CC" is stored as "AABBCC" under macaddress,
						// while address keeps the colons.
						String ad=address.replace(":", "");
						SharedPrefs.getInstance().putString("macaddress",""+ad);
						System.out.println("地址2 "+ad);
					}
				}
				// This is also reached for an empty list, after QuitActivity has been started.
				activity.signAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			// A failure inside the loop leaves cars partly filled; the list is told so it shows them.
			activity.signAdapter.notifyDataSetChanged();
			e.printStackTrace();

		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		Toast.makeText(activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT)
				.show();
	}
}
