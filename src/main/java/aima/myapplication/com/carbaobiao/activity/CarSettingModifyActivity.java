/*
 * Builds the vehicle settings screen, loads one vehicle's details and sends edited values back to
 * the server. onCreate reads the vehicle id, wires the views and posts a load request. Taps on
 * editable rows open a PopupWindow that createPopup builds first and a show method then fills.
 * Chosen voltage and tyre size go into carSettings, while color, frame number and the dealer
 * fields are read back from their views. Leaving through the left title icon or the back key, or
 * tapping the right title text, runs validateAndSubmit, which posts the edit. The read-only mode
 * skips that submit and refuses every edit with a toast.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.adapter.CarSettingAdapter;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.VehicleStatus;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves both the row layouts wired in initViews and the option cells of the
 * voltage/tyre popup, so every id it switches on must be unique across the screen and that popup.
 */
public class CarSettingModifyActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private TextView rightTitleText;
    private ImageView titleLeftIcon;
    private RelativeLayout carBrandLayout;
    private RelativeLayout carModelLayout;
    private RelativeLayout carFrameLayout;
    private RelativeLayout carVoltageLayout;
    private RelativeLayout carTyreLayout;
    private RelativeLayout carColorLayout;
    private RelativeLayout carBatteryLayout;
    private RelativeLayout carPowerLayout;
    private RelativeLayout carSpeedLayout;
    private RelativeLayout buyDateLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout rootLayout;
    private LinearLayout selectSizeLayout;
    private CarSettingAdapter optionAdapter;
    /**
     * Replaced on every createPopup call, so the show methods and the listeners they attach always
     * work on the most recently inflated popup.
     */
    PopupWindow popupWindow;
    View popupView;
    TextView completeButton;
    TextView cancelButton;
    ListView optionList;
    /**
     * Shared list of picker entries; each fill method clears and refills it, and the adapter built
     * in showOptionList reads whatever it holds at that moment.
     */
    private List<VehicleStatus> options = new ArrayList();
    TextView brandText;
    TextView modelText;
    TextView frameText;
    TextView voltageText;
    TextView tyreText;
    TextView colorText;
    TextView buyDateText;
    TextView batteryText;
    TextView powerText;
    private TextView speedText;
    TextView addressText;
    EditText telEdit;
    EditText sellerEdit;
    /**
     * Reused as a holder for this form: onClick stores the chosen voltage digits with setPlate and
     * the tyre digits with setOwner, and buildModifyParams reads them back under the same getters.
     */
    VehicleStatus carSettings;
    private String vehicleId;
    String brandName;
    String modelName;
    String frameNumber;
    String voltageValue;
    String tyreSizeValue;
    String colorValue;
    String batteryValue;
    String powerValue;
    String speedValue;
    String buyDate;
    String addressValue;
    String telValue;
    String sellerValue;
    /**
     * Reset to an empty string each time the matching picker opens, before any item is tapped.
     */
    String colorSelection;
    String batterySelection;
    String powerSelection;
    /**
     * Text of the last voltage/tyre cell tapped; onClick compares it to decide whether the cell
     * was showing a voltage or a tyre size.
     */
    private String selectedText="";
    /**
     * Starts as "1", so the editable branch in initViews is taken unless this value is "0" by the
     * time initViews runs.
     */
    private String permissionLevel="1";
    /**
     * When true, leaving the screen just finishes it instead of validating and submitting.
     */
    boolean readOnly=false;
    private final String logTag=CarSettingModifyActivity.class.getSimpleName();

    /**
     * Must run after setContentView, since every lookup here reads from the inflated layout, and
     * before any popup is shown, because the popups anchor on selectSizeLayout.
     */
    private void initViews(){
        rootLayout=(RelativeLayout) findViewById(R.id.activity_main);
        titleText=(TextView)findViewById(R.id.title);
        rightTitleText=(TextView)findViewById(R.id.title_right);
        titleLeftIcon=(ImageView)findViewById(R.id.title_left);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("车辆设置");
        carBrandLayout=(RelativeLayout)findViewById(R.id.carbrand);
        carModelLayout=(RelativeLayout)findViewById(R.id.carmodel);
        carFrameLayout=(RelativeLayout)findViewById(R.id.carframe);
        carVoltageLayout =(RelativeLayout)findViewById(R.id.carVoltage);
        carTyreLayout=(RelativeLayout)findViewById(R.id.carTyre);
        carColorLayout=(RelativeLayout)findViewById(R.id.carColor);
        carBatteryLayout=(RelativeLayout)findViewById(R.id.carBattery);
        carPowerLayout=(RelativeLayout)findViewById(R.id.carPower);
        carSpeedLayout=(RelativeLayout)findViewById(R.id.carSpeed);
        buyDateLayout=(RelativeLayout)findViewById(R.id.relativebuydate);
        buyDateLayout.setVisibility(View.VISIBLE);
        addressLayout=(RelativeLayout)findViewById(R.id.relativeaddress);
        addressLayout.setOnClickListener(this);
        buyDateLayout.setOnClickListener(this);
        rightTitleText.setOnClickListener(this);
        titleLeftIcon.setOnClickListener(this);
        carBrandLayout.setOnClickListener(this);
        carModelLayout.setOnClickListener(this);
        carFrameLayout.setOnClickListener(this);
        carVoltageLayout.setOnClickListener(this);
        carTyreLayout.setOnClickListener(this);
        carColorLayout.setOnClickListener(this);
        carBatteryLayout.setOnClickListener(this);
        carPowerLayout.setOnClickListener(this);
        carSpeedLayout.setOnClickListener(this);
        brandText=(TextView)findViewById(R.id.myBrandText);
        frameText=(TextView)findViewById(R.id.myFrameText);
        modelText=(TextView)findViewById(R.id.myModelText);
        voltageText=(TextView)findViewById(R.id.myVoltageText);
        tyreText=(TextView)findViewById(R.id.myTyreText);
        colorText=(TextView)findViewById(R.id.myColorText);
        buyDateText=(TextView)findViewById(R.id.myBuyDateText);
        batteryText=(TextView)findViewById(R.id.myBatteryText);
        powerText=(TextView)findViewById(R.id.myPowerText);
        speedText=(TextView)findViewById(R.id.mySpeedText);
        telEdit=(EditText)findViewById(R.id.myTelText);
        sellerEdit=(EditText)findViewById(R.id.mySellerText);
        addressText=(TextView)findViewById(R.id.myAddressText);
        // A null key listener stops the address field from taking typed input while it still
        // delivers clicks to onClick.
        addressText.setKeyListener(null);
        addressText.setOnClickListener(this);
        // In read-only mode the submit button is hidden, and the two dealer fields get TYPE_NULL
        // so no soft keyboard opens; taps on them go to a no-permission listener instead of
        // editing.
        if(permissionLevel.equals("0")) {
            readOnly=true;
            rightTitleText.setVisibility(View.GONE);
            sellerEdit.setInputType(InputType.TYPE_NULL);
            sellerEdit.setOnClickListener(new NoPermissionClickListener(this));
            telEdit.setInputType(InputType.TYPE_NULL);
            telEdit.setOnClickListener(new NoPermissionClickListener(this));
        }else {
            rightTitleText.setVisibility(View.VISIBLE);
            rightTitleText.setText("修改");
        }
        selectSizeLayout=(LinearLayout)findViewById(R.id.select_size_layout);
        // Fresh holder, so its getters return whatever a new VehicleStatus starts with until a
        // popup choice sets a value.
        carSettings=new VehicleStatus();
    }
    /**
     * Body of the load request: the app-wide member id plus the vehicle id taken from the
     * launching Intent.
     */
    private RequestParams buildVehicleParams(){
        RequestParams params=new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID",vehicleId);
        return params;
    }
    /**
     * The response is handled by CarSettingCallback; a new client is created for each request.
     */
    private void requestVehicleInfo(){
        AsyncHttpClient asyncHttpClient=new AsyncHttpClient();
        asyncHttpClient.post(ApiUrls.getVehicleUrl, buildVehicleParams(), new CarSettingCallback(this));
    }
    /**
     * Mixes two sources: color, frame number and dealer fields come from the views, while voltage,
     * tyre, battery and power come from carSettings.
     */
    private RequestParams buildModifyParams(){
        RequestParams params=new RequestParams();
        params.put("VEHICLE_ID",vehicleId);
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("COLOR",colorText.getText().toString());
        params.put("FRAMENUM",frameText.getText().toString());
        // Voltage and tyre size are sent as bare digits, for example "48" after tapping the 48V
        // cell or "10" after the 10-inch cell.
        params.put("VOLTAGE",carSettings.getPlate());
        params.put("TIRE_SIZE",carSettings.getOwner());
        // Only digits are sent for battery and power, so "20AH" becomes "20" and "1000W" becomes
        // "1000".
        params.put("CAPACITY",extractDigits(carSettings.getBattery()));
        params.put("MOTOR_POWER",extractDigits(carSettings.getPower()));
        // Top speed is always sent as "20", whatever speedText shows.
        params.put("MAX_SPEED","20");
        params.put("DEALER",sellerEdit.getText().toString());
        params.put("DEALER_PHONE",telEdit.getText().toString());
        System.out.println("修改车辆信息接口参数"+colorText.getText().toString() + frameText.getText().toString()+carSettings.getPlate()+ carSettings.getOwner()+ extractDigits(carSettings.getBattery())+ extractDigits(carSettings.getPower()) + sellerEdit.getText().toString() + telEdit.getText().toString());
        return params;
    }
    /**
     * The checks run in a fixed order, and only the first empty field is reported. Every caller
     * shows the loading popup first, so each failure branch dismisses it. On the submit path it
     * stays open.
     */
    private void validateAndSubmit(){
        // Color and frame number are trimmed, so a value of only spaces counts as empty and stops
        // the submit here.
        if(TextUtils.isEmpty(colorText.getText().toString().trim())){
            ToastUtil.showToast(context, "颜色不能为空");
            LoadingPopup.dismiss();
        }else if (TextUtils.isEmpty(frameText.getText().toString().trim())) {
            ToastUtil.showToast(context, "车架号不能为空");
            LoadingPopup.dismiss();
        }else if (carSettings.getPlate().equals("")) {
            ToastUtil.showToast(context, "电压不能为空");
            LoadingPopup.dismiss();
        }else if(carSettings.getOwner().equals("")) {
            ToastUtil.showToast(context, "轮胎大小不能为空");
            LoadingPopup.dismiss();
        }else if(carSettings.getBattery().equals("")) {
            ToastUtil.showToast(context, "电池容量不能为空");
            LoadingPopup.dismiss();
        }else if(carSettings.getPower().equals("")) {
            ToastUtil.showToast(context, "电机功率不能为空");
            LoadingPopup.dismiss();
        }else if (TextUtils.isEmpty(sellerEdit.getText().toString())) {
            ToastUtil.showToast(context, "经销商名字不能为空");
            LoadingPopup.dismiss();
        }else if (TextUtils.isEmpty(telEdit.getText().toString())){
            ToastUtil.showToast(context, "经销商号码不能为空");
            LoadingPopup.dismiss();
        }else {
            // Reached only when all eight checks pass; the loading popup is left showing while
            // ModifyCarInfoCallback handles the reply.
            AsyncHttpClient asyncHttpClient=new AsyncHttpClient();
            asyncHttpClient.post(ApiUrls.editVehicleUrl, buildModifyParams(), new ModifyCarInfoCallback(this));
        }
    }
    /**
     * Six fixed colors, the last being "其他"; clearing first keeps entries from a previous picker
     * out of this list.
     */
    private void fillColorOptions(){
        options.clear();
        VehicleStatus option=new VehicleStatus("color","黑色");
        options.add(option);
        VehicleStatus option1=new VehicleStatus("color","白色");
        options.add(option1);
        VehicleStatus option2=new VehicleStatus("color","红色");
        options.add(option2);
        VehicleStatus option3=new VehicleStatus("color","银色");
        options.add(option3);
        VehicleStatus option4=new VehicleStatus("color","橙色");
        options.add(option4);
        VehicleStatus option5=new VehicleStatus("color","其他");
        options.add(option5);
    }
    /**
     * Thirteen capacities from 10AH to 45AH; extractDigits later strips the "AH" suffix when the
     * value is sent.
     */
    private void fillBatteryOptions(){
        options.clear();
        VehicleStatus option=new VehicleStatus("battery","10AH");
        options.add(option);
        VehicleStatus option1=new VehicleStatus("battery","12AH");
        options.add(option1);
        VehicleStatus option2=new VehicleStatus("battery","15AH");
        options.add(option2);
        VehicleStatus option3=new VehicleStatus("battery","16AH");
        options.add(option3);
        VehicleStatus option4=new VehicleStatus("battery","20AH");
        options.add(option4);
        VehicleStatus option5=new VehicleStatus("battery","22AH");
        options.add(option5);
        VehicleStatus option6=new VehicleStatus("battery","24AH");
        options.add(option6);
        VehicleStatus option7=new VehicleStatus("battery", "28AH");
        options.add(option7);
        VehicleStatus option8=new VehicleStatus("battery","30AH");
        options.add(option8);
        VehicleStatus option9=new VehicleStatus("battery","32AH");
        options.add(option9);
        VehicleStatus option10=new VehicleStatus("battery","35AH");
        options.add(option10);
        VehicleStatus option11=new VehicleStatus("battery","42AH");
        options.add(option11);
        VehicleStatus option12=new VehicleStatus("battery","45AH");
        options.add(option12);
    }
    /**
     * Ten motor powers from 180W to 3000W; only the digits are sent on submit.
     */
    private void fillPowerOptions(){
        options.clear();
        VehicleStatus option=new VehicleStatus("power","180W");
        options.add(option);
        VehicleStatus option1=new VehicleStatus("power","240W");
        options.add(option1);
        VehicleStatus option2=new VehicleStatus("power","350W");
        options.add(option2);
        VehicleStatus option3=new VehicleStatus("power","500W");
        options.add(option3);
        VehicleStatus option4=new VehicleStatus("power","800W");
        options.add(option4);
        VehicleStatus option5=new VehicleStatus("power","1000W");
        options.add(option5);
        VehicleStatus option6=new VehicleStatus("power","1200W");
        options.add(option6);
        VehicleStatus option7=new VehicleStatus("power","1500W");
        options.add(option7);
        VehicleStatus option8=new VehicleStatus("power","2000W");
        options.add(option8);
        VehicleStatus option9=new VehicleStatus("power","3000W");
        options.add(option9);
    }
    /**
     * Needs createPopup(1) first, since the cancel, manual-input and scan-input views are looked
     * up in the popup inflated from the takephoto layout.
     */
    void showFrameInputPopup(){
        // Replaces the BitmapDrawable background set in createPopup with a fully transparent
        // color.
        ColorDrawable dw=new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
       // Dims the whole activity window to 40% opacity while this popup is up.
       WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.alpha=0.4f;
        getWindow().setAttributes(windowManager);
        TextView textView=(TextView) popupView.findViewById(R.id.cannel);
        textView.setOnClickListener(new PopupDismissClickListener(this));
        TextView takePhotoText=(TextView)popupView.findViewById(R.id.takephoto);
        takePhotoText.setText("手动输入");
        takePhotoText.setOnClickListener(new EditDialogClickListener(this));
        TextView choosePhotoText=(TextView)popupView.findViewById(R.id.choosephoto);
        choosePhotoText.setText("扫码输入");
        choosePhotoText.setOnClickListener(new QrScanClickListener(this));
        // This test is "not equal to API 24", so API 23 and below and API 25 and up take this
        // bottom-left placement, and only API 24 takes the else branch.
        if (Build.VERSION.SDK_INT!=Build.VERSION_CODES.N) {
            int[] nums=new int[2];
            popupView.getLocationOnScreen(nums);
            popupWindow.showAtLocation(selectSizeLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }else{
            WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            int[] nums = new int[2];
            popupView.getLocationOnScreen(nums);
            int x = nums[0];
            int y = nums[1];
            // On API 24 the popup is placed at the popup view's on-screen x and a fixed y of 1200
            // pixels.
            popupWindow.showAtLocation(selectSizeLayout, Gravity.BOTTOM| Gravity.NO_GRAVITY, x, 1200);
        }
        // Set after the popup is shown, so update() is called to apply it to the window already on
        // screen.
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.update();
    }
    /**
     * Needs createPopup(0) and a filled options list first; this method is also what looks up
     * completeButton and optionList, so callers must attach their listeners only after it returns.
     */
    void showOptionList(String name,int adapter){
        optionList=(ListView)popupView.findViewById(R.id.listview);
        cancelButton=(TextView)popupView.findViewById(R.id.cancel);
        completeButton=(TextView)popupView.findViewById(R.id.complete);
        TextView titleText=(TextView)popupView.findViewById(R.id.popname);
        titleText.setText(name);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        // The int is passed straight to the adapter; color passes 2, battery 3 and power 4.
        optionAdapter=new CarSettingAdapter(this,options,adapter);
        optionList.setSelector(R.mipmap.a1);
        optionList.setAdapter(optionAdapter);
        // Below API 24 the list is shown at the bottom left; from API 24 on it is placed at the
        // left edge, offset down by selectSizeLayout's height.
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.N) {
            int[] nums=new int[2];
            popupView.getLocationOnScreen(nums);
            popupWindow.showAtLocation(selectSizeLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            popupWindow.update();
        }else{
            popupWindow.showAtLocation(selectSizeLayout, Gravity.LEFT, 0, selectSizeLayout.getHeight());
        }
    }
    /**
     * Keeps only ASCII digits 0 to 9 and drops everything else, for example " 12 AH" gives "12"
     * and "AH" gives an empty string; a null argument throws NullPointerException at the replace
     * call.
     */
    public String extractDigits(String number){
        String charSequence=number.replace(" ","");
        System.out.println(charSequence);
        String digitNum="";
        // Builds the result by repeated string concatenation, which is fine for short option
        // labels like "1000W".
        for (int i = 0; i < charSequence.length(); i++) {
            if (charSequence.charAt(i) >= '0' && charSequence.charAt(i) <= '9') {
                digitNum+=charSequence.charAt(i);
            } else {
                continue;
            }
        }
        return digitNum;
    }
    /**
     * Reached after fillPowerOptions, which always adds ten entries, so the guard only matters if
     * the list is emptied elsewhere.
     */
    void showPowerPicker(){
        if (options.size()==0){
            return;
        }
        powerSelection="";
        showOptionList("电机功率",4);
        // These lines must follow showOptionList, which sets completeButton and optionList from
        // the current popup view; earlier they would point at an older popup or be null.
        completeButton.setOnClickListener(new PowerConfirmListener(this));
        optionList.setOnItemClickListener(new PowerItemClickListener(this));
    }
    /**
     * Flag 0 inflates the list layout, 1 the two-choice frame-number layout, 2 the voltage/tyre
     * grid; any other value keeps the previous popupView but still wraps it in a new window.
     */
    void createPopup(int flag){
        if (flag==0) {
            popupView = this.getLayoutInflater().inflate(R.layout.list_carbrand, null);
        }
        if (flag==1){
            popupView = this.getLayoutInflater().inflate(R.layout.takephoto, null);
        }
        if (flag==2) {
            popupView = this.getLayoutInflater().inflate(R.layout.voltagetyre, null);
        }
        // A new window is created on every call, so dismiss calls elsewhere act on this latest
        // one.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new SettingsPopupDismissListener(this));
        // Focusable plus outside-touchable with a non-null background lets a tap outside the popup
        // or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /**
     * Same order rules as showPowerPicker: options must be filled first, and the listeners are
     * attached after showOptionList has looked up the views.
     */
    void showBatteryPicker(){
        if (options.size()==0){
            return;
        }
        batterySelection="";
        showOptionList("电池容量",3);
        completeButton.setOnClickListener(new BatteryConfirmListener(this));
        optionList.setOnItemClickListener(new BatteryItemClickListener(this));
    }
    /**
     * Needs createPopup(2) first; flag 0 labels the six cells as voltages and flag 1 relabels the
     * same cells as tyre sizes.
     */
    void showVoltagePopup(int flag){
        ColorDrawable dw=new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.alpha=0.4f;
        getWindow().setAttributes(windowManager);
        TextView textView=(TextView) popupView.findViewById(R.id.cannel);
        textView.setOnClickListener(new PopupCloseClickListener(this));
        // All six voltage cells route to this activity's onClick, which maps each id to the digits
        // it stores.
        if (flag==0) {
            TextView voltage_36,voltage_48,voltage_60,voltage_72,voltage_84,voltage_80;
            voltage_36 = (TextView) popupView.findViewById(R.id.voltage36);
            voltage_48 = (TextView) popupView.findViewById(R.id.voltage48);
            voltage_60 = (TextView) popupView.findViewById(R.id.voltage60);
            voltage_72 = (TextView) popupView.findViewById(R.id.voltage72);
            voltage_84 = (TextView) popupView.findViewById(R.id.voltage84);
            voltage_80 = (TextView) popupView.findViewById(R.id.voltage80);
            voltage_36.setText("36V");
            voltage_48.setText("48V");
            voltage_60.setText("60V");
            voltage_72.setText("72V");
            voltage_80.setText("80V");
            voltage_84.setText("84V");
            voltage_36.setOnClickListener(this);
            voltage_48.setOnClickListener(this);
            voltage_60.setOnClickListener(this);
            voltage_72.setOnClickListener(this);
            voltage_84.setOnClickListener(this);
            voltage_80.setOnClickListener(this);
        }
        // The tyre choices reuse the voltage cell ids, so voltage36 shows 8 inch, voltage48 10,
        // voltage60 12, voltage72 14 and voltage84 16; the voltage80 cell is hidden because there
        // are only five tyre sizes.
        if (flag==1){
            TextView tyreSize_8,tyreSize_10,tyreSize_12,tyreSize_14,tyreSize_16;
            tyreSize_8 = (TextView) popupView.findViewById(R.id.voltage36);
            tyreSize_10 = (TextView) popupView.findViewById(R.id.voltage48);
            tyreSize_12 = (TextView) popupView.findViewById(R.id.voltage60);
            tyreSize_14 = (TextView) popupView.findViewById(R.id.voltage72);
            tyreSize_16 = (TextView) popupView.findViewById(R.id.voltage84);
            TextView tyreSize=(TextView)popupView.findViewById(R.id.voltage80);
            tyreSize.setVisibility(View.GONE);
            tyreSize_8.setText("8寸");
            tyreSize_10.setText("10寸");
            tyreSize_12.setText("12寸");
            tyreSize_14.setText("14寸");
            tyreSize_16.setText("16寸");
            tyreSize_8.setOnClickListener(this);
            tyreSize_10.setOnClickListener(this);
            tyreSize_12.setOnClickListener(this);
            tyreSize_14.setOnClickListener(this);
            tyreSize_16.setOnClickListener(this);

        }
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // Same API 24 split as in showOptionList, unlike the frame-number popup, which singles out
        // API 24 alone.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N) {
            int[] nums=new int[2];
            popupView.getLocationOnScreen(nums);
            popupWindow.showAtLocation(selectSizeLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            popupWindow.update();
        }else{
            popupWindow.showAtLocation(selectSizeLayout, Gravity.LEFT, 0, selectSizeLayout.getHeight());
        }
    }
    /**
     * Item taps go to CarSettingDialog and the complete button to ColorConfirmListener, both
     * attached after showOptionList has set the views.
     */
    void showColorOptions(){
        if (options.size()==0){
            return;
        }
        colorSelection="";
        showOptionList("车的颜色",2);
        completeButton.setOnClickListener(new ColorConfirmListener(this));
        optionList.setOnItemClickListener(new CarSettingDialog(this));
    }
    /**
     * Only request code 1 with RESULT_OK is handled; the scanned text is read from the "result"
     * extra, shown in a toast, and the current popup is dismissed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch ( requestCode )
        {
            case 1:
                if ( resultCode == RESULT_OK )
                {
                    Bundle bundle = data.getExtras();
                    Toast.makeText(getApplicationContext(), bundle.getString("result"),
                            Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                    String one=bundle.getString("result");
                    // An empty result leaves the frame number already on screen unchanged.
                    if(!one.equals("")) {
                        frameText.setText(one);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each editable row first checks permissionLevel, so a "0" level shows the same no-permission
     * toast instead of opening any popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Brand, model, buy date and dealer address never open an editor; a user with edit
            // rights only sees a toast saying the field cannot be changed.
            case R.id.carbrand:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    ToastUtil.showToast(this, "车辆品牌不能更改");
                }
                break;
            case R.id.carmodel:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    ToastUtil.showToast(this, "车辆型号不能更改");
                }
                break;
            // Opens the two-choice popup, where manual entry and scan entry each get their own
            // listener.
            case R.id.carframe:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    //作用应该是手动输入车架号与扫描输入
                    createPopup(1);
                    showFrameInputPopup();
                }
                break;
            case R.id.carVoltage:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    createPopup(2);
                    showVoltagePopup(0);
                }
                break;
            case R.id.carTyre:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    createPopup(2);
                    showVoltagePopup(1);
                }
                break;
            case R.id.carColor:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    createPopup(0);
                    fillColorOptions();
                    showColorOptions();
                }
                break;
            case R.id.carBattery:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    createPopup(0);
                    fillBatteryOptions();
                    showBatteryPicker();
                }
                break;
            case R.id.carPower:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    createPopup(0);
                    fillPowerOptions();
                    showPowerPicker();
                }
                break;
            case R.id.relativebuydate:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    ToastUtil.showToast(this,"购买日期不能更改");
                }
                break;
            case R.id.myAddressText:
                if(permissionLevel.equals("0")){
                    ToastUtil.showToast(this, "您是用车人没有修改权限");
                }else {
                    ToastUtil.showToast(this,"经销商地址不能更改");
                }
                break;
            // The same id serves both popups, so the tapped cell's text decides the field: "36V"
            // stores voltage 36 and "8寸" stores tyre size 8, and any other text just closes the
            // popup.
            case R.id.voltage36:
                selectedText = ((TextView) view).getText().toString();
                if (selectedText.equals("36V")) {
                    carSettings.setPlate("36");
                    voltageText.setText("36V");
                }
                if (selectedText.equals("8寸")) {
                    carSettings.setOwner("8");
                    tyreText.setText("8寸");
                }
                popupWindow.dismiss();
                break;
            case R.id.voltage48:
                selectedText = ((TextView) view).getText().toString();
                if (selectedText.equals("48V")) {
                    carSettings.setPlate("48");
                    voltageText.setText("48V");
                }
                if (selectedText.equals("10寸")) {
                    carSettings.setOwner("10");
                    tyreText.setText("10寸");
                }
                popupWindow.dismiss();
                break;
            case R.id.voltage60:
                selectedText = ((TextView) view).getText().toString();
                if (selectedText.equals("60V")) {
                    carSettings.setPlate("60");
                    voltageText.setText("60V");
                }
                if (selectedText.equals("12寸")) {
                    carSettings.setOwner("12");
                    tyreText.setText("12寸");
                }
                popupWindow.dismiss();
                break;
            case R.id.voltage72:
                selectedText = ((TextView) view).getText().toString();
                if (selectedText.equals("72V")) {
                    carSettings.setPlate("72");
                    voltageText.setText("72V");
                }
                if (selectedText.equals("14寸")) {
                    carSettings.setOwner("14");
                    tyreText.setText("14寸");
                }
                popupWindow.dismiss();
                break;
            // Only a voltage is checked here, because this cell is hidden in the tyre popup.
            case R.id.voltage80:
                selectedText = ((TextView) view).getText().toString();
                if (selectedText.equals("80V")) {
                    carSettings.setPlate("80");
                    voltageText.setText("80V");
                }
                popupWindow.dismiss();
                break;
            case R.id.voltage84:
                selectedText = ((TextView) view).getText().toString();
                if (selectedText.equals("84V")) {
                    carSettings.setPlate("84");
                    voltageText.setText("84V");
                }
                if (selectedText.equals("16寸")) {
                    carSettings.setOwner("16");
                    tyreText.setText("16寸");
                }
                popupWindow.dismiss();
                break;
            // Leaving the screen with edit rights does not just close it: it shows the loading
            // popup and validates; a failed check shows a toast, dismisses the loading popup and
            // leaves the form open.
            case R.id.title_left:
                if(readOnly){
                    finish();
                }else {
                    LoadingPopup.show("正在加载",this);
                    validateAndSubmit();
                }
                break;
            // No readOnly test is needed here, because initViews hides this view in read-only
            // mode.
            case R.id.title_right:
                LoadingPopup.show("正在加载",this);
                validateAndSubmit();
                break;
        }
    }

    /**
     * vehicleId must be read before initViews and the load request, since buildVehicleParams sends
     * it; the loading popup is shown before posting so the response path has something to dismiss.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status bar is made translucent so the layout draws beneath it.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_carsetting);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        vehicleId=intent.getStringExtra("VEHICLE_ID");
        initViews();
        LoadingPopup.show("正在加载",this);
        requestVehicleInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading popup still showing when the screen closes.
        LoadingPopup.dismiss();
    }

    /**
     * Back follows the same rule as the left title icon, so with edit rights it validates and
     * submits instead of closing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
           case KeyEvent.KEYCODE_BACK:
               // In read-only mode finish() is called and the event then still goes to the
               // superclass handler.
               if(readOnly){
                   finish();
               }else {
                   LoadingPopup.show("正在加载",this);
                   validateAndSubmit();
                   // The key is used up here, so a refused form stays open.
                   return true;
               }
               break;
       }
        return super.onKeyDown(keyCode,event);
    }
}
