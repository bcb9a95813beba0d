/*
 * Makes one car the current device from the CarListActivity popup. After closing the popup and
 * restoring full window alpha, it saves the car's first Quad value as "address" and copies it into
 * MyApp.bluetoothAddress. It then saves a copy without colons as "macaddress" and notifies
 * signAdapter so the list redraws.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.Quad;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.view.View;
import android.view.WindowManager;

class SelectCarAddressListener implements View.OnClickListener{
    final Quad car;

    final CarListActivity carListActivity;

    SelectCarAddressListener(CarListActivity carList, Quad car) {
        this.carListActivity = carList;
        this.car = car;
    }

    @Override
    public void onClick(View arg0) {
        carListActivity.popupWindow.dismiss();
        WindowManager.LayoutParams params = carListActivity.getWindow()
                .getAttributes();
        params.alpha = 1f;
        carListActivity.getWindow().setAttributes(params);
        SharedPrefs.getInstance().putString("address", car.getFirst());
        String address = car.getFirst();
        MyApp.bluetoothAddress = address;
        System.out.println("地址1" + address);
        // Example: "AA:BB:CC:DD:EE:FF" is stored under "macaddress" as "AABBCCDDEEFF", while
        // "address" keeps the colons.
        address = address.replace(":", "");
        SharedPrefs.getInstance().putString("macaddress", address);
        System.out.println("地址2 " + address);
        carListActivity.signAdapter.notifyDataSetChanged();
    }
}
