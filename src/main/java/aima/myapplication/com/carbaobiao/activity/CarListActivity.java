/*
 * Shows the signed-in member's vehicles in a list and, when a row is tapped, a bottom popup of
 * actions for that vehicle. onCreate attaches the adapter to the shared cars list, shows a loading
 * popup, posts MyApp.memberId to fetch the vehicles, and builds the popup once; onRestart fetches
 * again. showCarMenu reuses that popup, rewiring its rows and listeners for the chosen car on
 * every call. Rename, unbind and delete each post MyApp.memberId plus one id to their own ApiUrls
 * endpoint, and each response goes to its own callback object.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.adapter.ActiveSignAdapter;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.Quad;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车列表
 */
public class CarListActivity extends BaseActivity {

    /**
     * These three fields are set by ButterKnife.bind in onCreate through the generated
     * CarListActivity$$ViewBinder, and they are null before that call.
     */
    @Bind(R.id.listView)
    ListView mListView;

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.title_left)
    ImageView mTitleLeft;

    /**
     * The root layout that showCarMenu passes to showAtLocation when placing the bottom popup.
     */
    private LinearLayout popupAnchor; // 父布局
    private View popupView; // 弹出框的布局
    PopupWindow popupWindow; // 弹窗工具
    TextView rightText;
    /**
     * The list the adapter was built on; showCarMenu indexes it by the tapped row position, so its
     * order must match the rows on screen.
     */
    List<Quad> cars = null;
    ActiveSignAdapter signAdapter; // 签到适配器

    boolean hasLoaded = false;

    /**
     * The popup is built by initPopup before the item click listener is set, so
     * showCarMenu never runs against a null popupWindow or popupView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists from API 19, so it is only added on KitKat and later.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_car_list);
        // Must come after setContentView, because the binder looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);

        mTitle.setText("车辆列表");
        popupAnchor = (LinearLayout) findViewById(R.id.popwindows);
        // The list is created before the adapter so the adapter and showCarMenu share the same
        // list instance.
        cars = new ArrayList<Quad>();
        signAdapter = new ActiveSignAdapter(getApplicationContext(), cars);
        mListView.setAdapter(signAdapter);
        LoadingPopup.show("", context);
        // The request is asynchronous, so the list is empty until VehicleListCallback handles the
        // response.
        loadCars();
        initPopup();
        mListView.setOnItemClickListener(new CarItemClickListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the list again each time the activity returns from being stopped, for example
        // after coming back from the screen addCar opens.
        loadCars();
    }

    @OnClick(R.id.title_left)
    void titleLeft() {
        finish();
    }

    /**
     * 初始化底部弹窗
     */
    void initPopup() {


        // 一个自定义的布局 作为显示的内容
        popupView = getLayoutInflater().inflate(
                R.layout.takephoto, null);   //加载PopupWindow布局
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 宽 高
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // 宽 高
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        popupWindow.setOnDismissListener(new DismissListener(this));

        // A focusable, outside-touchable popup with a non-null background lets a tap outside it or
        // the back key dismiss it.
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Hands ApiUrls.getConnectUrl and the member parameters to AsyncHttpClient, with
     * VehicleListCallback receiving the result.
     */
    void loadCars() {
        // 获得车辆列表
        new AsyncHttpClient().post
                (ApiUrls.getConnectUrl,
                        buildMemberParams(),
                        new VehicleListCallback(this));

    }

    private RequestParams buildMemberParams() {
        // Sends only MEMBER_ID, which comes from the static MyApp.memberId, and prints it to
        // standard output.
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        System.out.println("测试接口参数： " + MyApp.memberId);
        return params;
    }

    private RequestParams buildVehicleParams(String memberId) {
        // The memberId argument is sent as VEHICLE_ID; MEMBER_ID is taken from MyApp, and
        // deleteCar passes the car address in as that argument.
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", memberId);
        return params;
    }

    /**
     * 添加车辆
     */
    @OnClick(R.id.addCar)
    void addCar() {
        // Opens QuitActivity with the extra "carlist" set to "1".
        Intent intent = new Intent(this, QuitActivity.class);
        intent.putExtra("carlist", "1");
        startActivity(intent);

    }

    /**
     * 显示底部车辆操作菜单
     *
     * @param position 编号
     */
    void showCarMenu(int position) {
        // A fully transparent ColorDrawable replaces the BitmapDrawable set in initPopup before
        // each show.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Dims the whole activity window to 40% opacity while the menu is open; nothing in this
        // method puts it back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        ((TextView) popupView.findViewById(R.id.cannel)).setOnClickListener(new CarPopupCancelClickListener(this));

        // position comes from the list item click, and get throws if it is outside cars, for
        // example if the list changed after the tap.
        final Quad car = cars.get(position);
        TextView checkCar = (TextView) popupView.findViewById(R.id.takephoto);
        // getThird() must be non-null here. When it is "1", vehicle info, add user and view
        // contacts are shown; for any other value such as "0" those three rows are hidden, while
        // rename, unbind and use stay visible.
        if (car.getThird().equals("1")) {
            checkCar.setVisibility(View.VISIBLE);
        } else {
            checkCar.setVisibility(View.GONE);
        }
        checkCar.setText("车辆信息");
        // Each row listener is given this car, so its action applies to the tapped vehicle, not to
        // whatever row is tapped later.
        checkCar.setOnClickListener(new EditCarClickListener(this, car));
        final TextView reName = (TextView) popupView.findViewById(R.id.choosephoto);
        reName.setText("修改昵称");
        reName.setOnClickListener(new RenameClickListener(this, car));
        TextView unbind = (TextView) popupView.findViewById(R.id.Unbind);
        unbind.setVisibility(View.VISIBLE);
        unbind.setOnClickListener(new UnbindClickListener(this, car));
        TextView useCar = (TextView) popupView.findViewById(R.id.Use_the_car);
        useCar.setVisibility(View.VISIBLE);
        useCar.setOnClickListener(new SelectCarAddressListener(this, car));
        TextView addPerson = (TextView) popupView.findViewById(R.id.Add_car_user);
        if (car.getThird().equals("1")) {
            addPerson.setVisibility(View.VISIBLE);
        } else {
            addPerson.setVisibility(View.GONE);
        }
        addPerson.setOnClickListener(new AddContactsClickListener(this, car));
        TextView look = (TextView) popupView.findViewById(R.id.contactrelative);
        if (car.getThird().equals("1")) {
            look.setVisibility(View.VISIBLE);
        } else {
            look.setVisibility(View.GONE);
        }
        look.setOnClickListener(new CarPopupClickListener(this, car));

        // 设置动画
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // Below N the popup is placed at bottom-left of the anchor with no offset; from N on it
        // uses LEFT gravity with a y offset equal to the anchor's current height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popupView.getLocationOnScreen(location);
            popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(popupAnchor, Gravity.LEFT, 0, popupAnchor.getHeight());
        }


    }

    final void updateNickname(String nickname, String memberId) {
        // Posts the new nickname to editConnectNickUrl, and ModifyDeviceCallback handles the
        // reply.
        new AsyncHttpClient().post
                (ApiUrls.editConnectNickUrl,
                        buildNicknameParams(nickname, memberId),
                        new ModifyDeviceCallback(this));
    }

    /**
     * The memberId argument is sent as MASTER_ID, next to MEMBER_ID from MyApp and the given
     * NICKNAME.
     */
    public RequestParams buildNicknameParams(String nickname, String memberId) {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("MASTER_ID", memberId);
        params.put("NICKNAME", nickname);
        return params;
    }

    /**
     * 解除绑定
     *
     * @param address 车
     */
    final void setMaster(String address, String mac) {
        // Only address goes into the request, as MASTER_ID; mac is handed to UnbindDriverCallback
        // and not sent.
        new AsyncHttpClient().post
                (ApiUrls.deleteRoleUrl,
                        buildMasterParams(address),
                        new UnbindDriverCallback(this, mac));
    }

    /**
     * 构建带 MASTER_ID 的请求参数
     *
     * @param address 车
     */
    private RequestParams buildMasterParams(String address) {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("MASTER_ID", address);
        return params;
    }


    /**
     * 删除车
     *
     * @param address 车
     */
    final void deleteCar(final String address) {
        // address is sent as VEHICLE_ID through buildVehicleParams and is also handed to
        // UnbindVehicleCallback.
        new AsyncHttpClient().post
                (ApiUrls.cancelUrl,
                        buildVehicleParams(address),
                        new UnbindVehicleCallback(this, address));
    }

}
