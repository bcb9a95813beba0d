/*
 * Lists the contacts for one vehicle, whose address arrives as the intent extra "address", and
 * offers delete, rename and set-owner actions from a bottom popup. onCreate stores that address,
 * posts the list request, finds the views, builds the popup and attaches the adapter to the shared
 * contacts list. Tapping a row opens showContactMenu for that position. Each action builds
 * RequestParams from MyApp.memberId, vehicleAddress and the contact at that position, then posts
 * them to its own ApiUrls endpoint with its own callback. The list is fetched again on every
 * onRestart.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.adapter.ContactAdapter;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.Pair;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车联系人列表
 */
public class ContactsActivity extends BaseActivity implements View.OnClickListener {
    PopupWindow popupWindow; // 弹窗工具
    /**
     * Read from the intent in onCreate, sent as VEHICLE_ID by every request builder here, and
     * passed on to AddContactsActivity.
     */
    String vehicleAddress; // 设备地址
    /**
     * Shared with the adapter; the builders index it by row position, so it must hold the rows in
     * their displayed order.
     */
    List<Pair> contacts = null;
    ContactAdapter contactsAdapter;
    private Handler handler;
    private final String TAG = "ContactsActivity";
    private View popupView;
    private LinearLayout popupAnchor;
    private TextView titleText;
    private ImageView leftImage;
    private Button addButton;
    /**
     * Set each time showNicknameDialog inflates its view, and read by buildNicknameParams, so
     * updateNickname depends on a nickname dialog having been opened first.
     */
    private TextView nicknameText;
    TextView userPhone;
    private ListView listView;

    private RequestParams buildListParams() {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", vehicleAddress);
        return params;
    }

    /**
     * 获得用车联系人列表
     */
    final void loadContacts() {
        new AsyncHttpClient().post(ApiUrls.masterListUrl,
                        buildListParams(),
                        new ContactsListCallback(this));

    }

    /**
     * For position 2 this takes the third contact, sends its getFirst() value as PHONE and the
     * text typed in the nickname dialog as NICKNAME.
     */
    private RequestParams buildNicknameParams(int position) {
        Pair contact = contacts.get(position);
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", vehicleAddress);
        params.put("PHONE", contact.getFirst());
        params.put("NICKNAME", nicknameText.getText().toString());
        return params;
    }

    /**
     * Shared by deleteContact and setMaster, so those two send the same three fields and differ
     * only in endpoint and callback.
     */
    private RequestParams buildDeleteParams(int position) {
        Pair contact = contacts.get(position);
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", vehicleAddress);
        params.put("PHONE", contact.getFirst());
        return params;
    }

    final void updateNickname(int position) {
        new AsyncHttpClient().post
                (ApiUrls.editNickUrl,
                        buildNicknameParams(position),
                        new EditNickCallback(this));
    }

    final void deleteContact(int position) {
        // Deletion posts to ApiUrls.pushUrl with DeleteContactCallback handling the reply.
        new AsyncHttpClient().post
                (ApiUrls.pushUrl,
                        buildDeleteParams(position),
                        new DeleteContactCallback(this));
    }

    final void setMaster(int position) {
        // Logs a fixed message before posting the change-owner request to yieldUrl.
        Log.i(TAG, "测试接口yield");
        new AsyncHttpClient().post(ApiUrls.yieldUrl,
                        buildDeleteParams(position),
                        new ChangeOwnerCallback(this));
    }

    /**
     * 初始化底部弹窗
     */
    void initPopup() {
        popupView = getLayoutInflater().inflate(
                R.layout.takephoto, null);   //加载PopupWindow布局
        // 宽 高
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new ContactsPopupDismissListener(this));

        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Asks before deleting; only the positive button's DeleteConfirmListener is given the
     * position.
     */
    void confirmDelete(final int position) {
        // 创建构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置参数
        builder.setTitle("提示")
                .setMessage("确定要删除该用户吗")
                .setNegativeButton("取消", new EmptyDialogClickListener(this))
                .setPositiveButton("确定", new DeleteConfirmListener(this, position))
                .show();
    }

    /**
     * 更改昵称
     *
     * @param position 索引
     */
    void showNicknameDialog(int position) {
        // The contact is fetched up front for ContactHintInitializer, and get throws if position
        // is outside contacts.
        final Pair contact = contacts.get(position);
        View view = LayoutInflater.from(this).inflate(R.layout.edit_text, null);
        // Replaces the field on every call, so buildNicknameParams reads the view of the most
        // recently opened dialog.
        nicknameText = (TextView) view.findViewById(R.id.edit_text);
        new DialogBuilder(this)
                .setTitle("修改昵称")
                .setView(view)
                .setViewInitCallback(new ContactHintInitializer(this, contact))
                .setTitle("请输入")
                .setPositiveListener(new ContactDialogConfirmListener(this, position))
                .setNegativeListener(new EmptyDialogActionListener(ContactsActivity.this))
                .setWidth(600)
                .create().show();
    }


    /**
     * 底部弹窗
     *
     * @param position 索引
     */
    void showContactMenu(final int position) {
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A fully transparent ColorDrawable replaces the BitmapDrawable set in initPopup, and the
        // window is dimmed to 40% opacity.
        popupWindow.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        ((TextView) popupView.findViewById(R.id.cannel)).setOnClickListener(new ContactsPopupCloseClickListener(this));
        TextView deleteText = (TextView) popupView.findViewById(R.id.delete);
        // The delete row is made visible here; the two photo rows are relabeled for rename and set
        // owner.
        deleteText.setVisibility(View.VISIBLE);
        deleteText.setText("删除");
        deleteText.setOnClickListener(new ContactDeleteClickListener(this, position));
        TextView editText = (TextView) popupView.findViewById(R.id.takephoto);
        editText.setText("修改昵称");
        editText.setOnClickListener(new ContactEditClickListener(this, position));
        TextView relationText = (TextView) popupView.findViewById(R.id.choosephoto);
        relationText.setText("设为车主");
        relationText.setOnClickListener(new SetOwnerClickListener(this, position));

        // 设置动画
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // Below N the popup is placed at bottom-left of the anchor with no offset; from N on it
        // uses LEFT gravity with a y offset equal to the anchor's height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popupView.getLocationOnScreen(location);
            popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(popupAnchor, Gravity.LEFT, 0, popupAnchor.getHeight());
        }


    }

    @Override
    public void onClick(View view) {
        // One listener serves both title-bar buttons; the back icon finishes, and the add button
        // forwards vehicleAddress as "address" to AddContactsActivity.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.add_contacts:
                startActivity(new Intent(this, AddContactsActivity.class).putExtra("address", vehicleAddress));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_contact);
        LoadingPopup.show("正在加载", this);
        // 获得设备地址
        vehicleAddress = getIntent().getStringExtra("address");
        // Asynchronous, so the request is issued before the views and adapter below are set up.
        loadContacts();
        userPhone = (TextView) findViewById(R.id.user_phone);
        listView = (ListView) findViewById(R.id.listView);
        popupAnchor = (LinearLayout) findViewById(R.id.popwindows);
        addButton = (Button) findViewById(R.id.add_contacts);
        leftImage = (ImageView) findViewById(R.id.title_left);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("用车联系人");

        // Built before the item listener is attached, so showContactMenu always finds a popup.
        initPopup();
        leftImage.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // The adapter is given the same list the request builders index, keeping row positions and
        // contacts aligned.
        contacts = new ArrayList<Pair>();
        contactsAdapter = new ContactAdapter(getApplicationContext(), contacts);
        listView.setAdapter(contactsAdapter);
        handler = new Handler();

        listView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the list again when the activity comes back from being stopped, for example
        // after adding a contact.
        loadContacts();
    }
}
