/*
 * Shows the account page. onCreateView inflates the layout, binds the nickname and contact views
 * and their click handlers, and registers MineStateReceiver for the judge broadcast action until
 * onDestroy. Each click opens its activity through the context that BaseFragment stored in
 * onCreate. The logout click first asks for confirmation in an AlertDialog whose buttons use
 * LogoutDialogListener and LogoutCancelListener. requestVehicleInfo posts MEMBER_ID and VEHICLE_ID
 * to the nickname endpoint and passes the reply to NicknameResponseCallback.
 */
package aima.myapplication.com.carbaobiao.fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.activity.CarListActivity;
import aima.myapplication.com.carbaobiao.activity.ContactUsActivity;
import aima.myapplication.com.carbaobiao.activity.ContactsActivity;
import aima.myapplication.com.carbaobiao.activity.InstructionsActivity;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MineFragment extends BaseFragment {

    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.contactrelative)
    RelativeLayout contactrelative;

    /**
     * One receiver instance is created with the fragment, so onDestroy unregisters the same object
     * that onCreateView registered.
     */
    private final BroadcastReceiver receiver = new MineStateReceiver(this);

    //注册BroadcastAcitons
    private IntentFilter buildFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.judgeAction);
        return intentFilter;
    }

    //send request to the HTTP API
    final void requestVehicleInfo() {
        // The post returns at once; the response is handled only in NicknameResponseCallback.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(ApiUrls.getConnectNickUrl,
                buildParams(), new NicknameResponseCallback(this));

    }

    //构建请求参数，包括members和vehicleinfo
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // Both values are read from MyApp statics when the params are built, so they reflect what
        // is stored at that moment.
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        return params;
    }

    @OnClick(R.id.contactrelative)
    void contactrelative() {
        // ContactsActivity receives the current Bluetooth address under the extra key "address".
        startActivity(new Intent(context, ContactsActivity.class).putExtra("address", MyApp.bluetoothAddress));
    }

    @OnClick(R.id.car_information)
    void car_information() {
        Intent intent = new Intent(context, CarListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.Contact_us)
    void Contact_us() {
        Intent intent = new Intent(context, ContactUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.help)
    void help() {
        Intent intent = new Intent(context, InstructionsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_out)
    void login_out() {
        AlertDialog.Builder dialog =
                new AlertDialog.Builder(context);
        // Because the dialog is not cancelable, only its confirm or cancel button closes it.
        dialog.setCancelable(false);
        dialog.setTitle(getResources().getString(R.string.tips));
        dialog.setMessage(getResources().getString(R.string.mine_login_out_tips));
        dialog.setPositiveButton(getResources().getString(R.string.Sure), new LogoutDialogListener(this));

        dialog.setNegativeButton(getResources().getString(R.string.cancel), new LogoutCancelListener(this));
        dialog.show();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root layout params from the XML are not resolved against
        // container.
        View v = inflater.inflate(R.layout.fragment_setting, null);
        ButterKnife.bind(this, v);
        // Paired with unregisterReceiver in onDestroy, which uses the same context and receiver
        // instance.
        context.registerReceiver(receiver, buildFilter());
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
      context.unregisterReceiver(receiver);
    }
}
