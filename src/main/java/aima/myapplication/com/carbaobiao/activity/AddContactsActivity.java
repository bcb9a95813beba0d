/*
 * Screen for adding a contact person to a vehicle. onCreate binds the views and reads the vehicle
 * id from the launching intent's "address" extra. A click on the submit button runs submit, which
 * validates the two text fields and only then calls sendRequest. sendRequest posts the member id,
 * vehicle id, phone and nickname as a form body, and hands the reply to AddContactsCallback.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class AddContactsActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private Button submitButton;
    private ImageView backButton;
    private TextView titleView;


    private final String logTag = "ContactsActivity";
    String vehicleId;

    /**
     * Values are read from the fields at call time, so the text posted is whatever the user sees
     * when submitting; MyApp.memberId is a shared static set elsewhere.
     */
    private RequestParams buildParams(){
        RequestParams bodyParams = new RequestParams();
        bodyParams.put("MEMBER_ID", MyApp.memberId);
        bodyParams.put("VEHICLE_ID", vehicleId);
        bodyParams.put("PHONE", phoneEdit.getText().toString());
        bodyParams.put("NICKNAME", nameEdit.getText().toString());
        return bodyParams;
    }

    private void sendRequest(){
        // A new client is created per submission, so repeated taps send repeated independent
        // posts.
        AsyncHttpClient httpClient = new AsyncHttpClient();

        httpClient.post(ApiUrls.pullUrl, buildParams(), new AddContactsCallback(this)
        );
    }

    @Override
    public void onClick(View v) {
        // Both the back arrow and the submit button share this listener; ids are told apart here,
        // and any other view is ignored.
        switch (v.getId()){
            case R.id.title_left:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
            default:


        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast: empty name,
     * then empty phone, then a length other than exactly 11 characters. For example, "1380013800"
     * (10 digits) fails the third check, and no request is sent.
     */
    void submit(){
        if (TextUtils.isEmpty(nameEdit.getText().toString())){
            ToastUtil.showToast(this,"没有填写用户人姓名");
        }else if (TextUtils.isEmpty(phoneEdit.getText().toString())){

            ToastUtil.showToast(this,"没有填写用户人电话");
        }else if (phoneEdit.getText().toString().length() != 11){
            ToastUtil.showToast(this,"手机号输入有误");
        }else {
            sendRequest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_addcontacts);
        backButton = (ImageView) findViewById(R.id.title_left);
        nameEdit = (EditText) findViewById(R.id.name);
        phoneEdit = (EditText) findViewById(R.id.phone);
        titleView = (TextView) findViewById(R.id.title);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("添加用车人");
        backButton.setOnClickListener(this);
        // May be null when the extra is absent; it is then put into the request as is.
        vehicleId = getIntent().getStringExtra("address");

    }
}
