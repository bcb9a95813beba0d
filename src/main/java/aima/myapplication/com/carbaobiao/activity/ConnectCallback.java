/*
 * Handles the server reply listing the vehicles bound to the logged-in account and sends the user
 * on from LoginActivity. On result "1", an empty varList opens QuitActivity. Otherwise the first
 * entry's VEHICLE_ID is stored as the vehicle address and MainActivity opens. In both cases
 * LoginActivity finishes, so Back does not return to it.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

     class ConnectCallback extends AsyncHttpResponseHandler {
            final LoginActivity activity;

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                System.out.println("\u6d4b\u8bd5\u63a5\u53e3url_getConnect:" + s);
                try {
                    JSONObject jsonobject = new JSONObject(s);
                    // A reply that is not JSON or lacks result jumps to the catch, which only
                    // prints the stack trace.
                    String result = jsonobject.getString("result");
                    LoadingPopup.dismiss();
                    // Any other result value does nothing beyond dismissing the popup: there is no
                    // message and no navigation.
                    if (result.equals("1")) {
                        String address;
                        JSONArray jsonarray = jsonobject.getJSONArray("varList");
                        if (jsonarray.length() == 0) {
                            // no vehicle bound to this account
                            Intent quitIntent = new Intent(activity, QuitActivity.class);
                            activity.startActivity(quitIntent);
                            activity.finish();
                        } else {
                            // Only the first vehicle is used when several are listed. Its ID goes
                            // to three places: the "address" preference that BleScanCallback
                            // matches scan results against, MyApp.bluetoothAddress, and a
                            // colon-free copy.
                            SharedPrefs.getInstance().putString("address", jsonarray.getJSONObject(0).getString("VEHICLE_ID"));
                                address = jsonarray.getJSONObject(0).getString("VEHICLE_ID");
                                MyApp.bluetoothAddress = address;
                            System.out.println("\u5730\u57401" + address);
                            // Each colon is removed, so a six-part colon-separated ID is stored
                            // under "macaddress" as one unbroken string.
                            String macAddress = address.replace(":", "");
                            SharedPrefs.getInstance().putString("macaddress", "" + macAddress);
                            System.out.println("\u5730\u57402 " + macAddress);
                            Intent intent = new Intent(activity, MainActivity.class);
                            activity.startActivity(intent);
                            activity.finish();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                // A network failure shows a short toast and leaves the user on the login screen.
                Toast.makeText(activity.getApplicationContext(), "\u64CD\u4F5C\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
            }

            ConnectCallback(LoginActivity activity) {
                super();
                this.activity = activity;
            }
        }
