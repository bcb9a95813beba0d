/*
 * Drives the car list and the screens it opens (vehicle info, adding a contact, contacts, contact
 * page, instructions) under Robolectric against the VendorServer from StandIn.server(). Each test
 * checks the effects both on screen and in the server's roles and vehicles maps. The @Before
 * method binds two cars to one member: FIRST with role "1" and SECOND with role "2". It also makes
 * FIRST current in both MyApp and SharedPrefs. carList waits until both cars have loaded, and menu
 * opens a row's popup by clicking that row. Most tests chain these two, click an entry by id, then
 * confirm any dialog that follows.
 */
package aima.myapplication.com.carbaobiao.activity;

import static aima.myapplication.com.carbaobiao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.StandIn;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class CarListTest {
    /**
     * Bluetooth addresses of the two bound cars, compared against SharedPrefs, MyApp and the
     * activity's cars list after a switch or unbind.
     */
    private static final String FIRST = "AA:BB:CC:DD:EE:01";
    private static final String SECOND = "AA:BB:CC:DD:EE:02";
    private VendorServer server;
    private VendorServer.Member member;

    @Before
    public void memberWithTwoCars() throws Exception {
        server = StandIn.server();
        member = server.member("13800000001");
        // The tests read these two bindings back as roles.get(0) for FIRST and roles.get(1) for
        // SECOND, so the order of these bind calls matters.
        server.bind(member.id, FIRST, "1").nickname = "小红";
        server.bind(member.id, SECOND, "2").nickname = "小蓝";
        // Both the static MyApp fields and the stored address are set, because tests assert on
        // both after the current car changes.
        MyApp.memberId = member.id;
        MyApp.bluetoothAddress = FIRST;
        SharedPrefs.getInstance().putString("address", FIRST);
    }

    private CarListActivity carList() throws Exception {
        final CarListActivity activity = Robolectric.buildActivity(CarListActivity.class).setup().get();
        // Menus and rows are only checked once both bindings have arrived in cars, so every test
        // using carList starts from a full list of two.
        waitFor(() -> activity.cars.size() == 2);
        return activity;
    }

    private View menu(CarListActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Clicks a freshly built row view rather than a laid-out child; the click opens
        // popupWindow, whose content view is returned for the caller to inspect or click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return activity.popupWindow.getContentView();
    }

    private String rowName(CarListActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Builds a new row view on every call, so a waitFor on this text sees the adapter's
        // current data after a rename.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.imei_name)).getText().toString();
    }

    @Test
    public void switchingMakesTheOtherCarCurrent() throws Exception {
        CarListActivity activity = carList();
        // Row 0, FIRST with role "1", gets the full seven-entry menu; row 1, with role "2", gets
        // only four entries and no vehicle info or contact items.
        assertEquals("使用该车 / 车辆信息 / 修改昵称 / 添加用车人 / 用车人 / 解除绑定 / 取消", StandIn.shown(menu(activity, 0)));
        assertEquals("使用该车 / 修改昵称 / 解除绑定 / 取消", StandIn.shown(menu(activity, 1)));
        // Calling menu again reopens the popup, so this clicks the use-this-car entry of row 1's
        // menu.
        menu(activity, 1).findViewById(R.id.Use_the_car).performClick();
        assertEquals(SECOND, SharedPrefs.getInstance().getString("address", ""));
        assertEquals(SECOND, MyApp.bluetoothAddress);
        ListView list = (ListView) activity.findViewById(R.id.listView);
        TextView current = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.car_name_list);
        // The current car's row is marked by the login_btn colour, so row 1 must carry it after
        // the switch.
        assertEquals(activity.getResources().getColor(R.color.login_btn), current.getCurrentTextColor());
    }

    @Test
    public void aCarWithoutANicknameStillRefreshesTheList() throws Exception {
        // With SECOND's nickname removed, only one car reaches the list, yet loading must still
        // finish and the ListView show that one row.
        server.roles.get(1).nickname = null;
        final CarListActivity activity = Robolectric.buildActivity(CarListActivity.class).setup().get();
        waitFor(() -> activity.cars.size() == 1);
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void renameShowsTheNewName() throws Exception {
        final CarListActivity activity = carList();
        // On this popup the choosephoto id is the rename entry; it opens a dialog with an
        // edit_text field.
        menu(activity, 0).findViewById(R.id.choosephoto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("小黑");
        StandIn.clickText(dialog.getWindow().getDecorView(), "确定");
        // Waits on the rebuilt row text, then checks that the new nickname also reached the server
        // binding for FIRST.
        waitFor(() -> rowName(activity, 0).equals("设备名称: 小黑"));
        assertEquals("小黑", server.roles.get(0).nickname);
    }

    @Test
    public void theOwnerUnbindsACar() throws Exception {
        final CarListActivity activity = carList();
        menu(activity, 0).findViewById(R.id.Unbind).performClick();
        // Confirming the unbind dialog removes FIRST, and the remaining car SECOND becomes the
        // stored current address.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.cars.size() == 1);
        assertEquals(SECOND, activity.cars.get(0).getFirst());
        assertEquals(SECOND, SharedPrefs.getInstance().getString("address", ""));
    }

    @Test
    public void vehicleInfoLoadsAndAChangedColourIsSaved() throws Exception {
        Map<String, String> car = new HashMap<>();
        // Fills the server's vehicle record for FIRST before the list opens, so the info screen
        // has values to load.
        for (String[] field : new String[][]{{"COLOR", "黑色"}, {"FRAMENUM", "LFV1"}, {"VOLTAGE", "48"}, {"TIRE_SIZE", "14"},
                {"CAPACITY", "20"}, {"MOTOR_POWER", "350"}, {"DEALER", "车行"}, {"DEALER_PHONE", "4000000000"}}) {
            car.put(field[0], field[1]);
        }
        server.vehicles.put(FIRST, car);
        CarListActivity list = carList();
        menu(list, 0).findViewById(R.id.takephoto).performClick();
        // The takephoto entry on this menu opens the vehicle info screen; the started intent is
        // reused so CarSettingModifyActivity gets the same extras.
        Intent open = StandIn.waitForStart(CarSettingModifyActivity.class);

        final CarSettingModifyActivity activity = Robolectric.buildActivity(CarSettingModifyActivity.class, open).setup().get();
        // The colour field filling in shows that the record has loaded into the screen.
        waitFor(() -> activity.colorText.getText().toString().equals("黑色"));
        assertEquals("LFV1", activity.frameText.getText().toString());
        activity.findViewById(R.id.carColor).performClick();
        ListView colours = (ListView) activity.popupWindow.getContentView().findViewById(R.id.listview);
        // Position 1 of the colour list gives the second colour, which replaces the loaded one on
        // screen at once.
        colours.performItemClick(colours.getChildAt(0), 1, 1);
        assertEquals("白色", activity.colorText.getText().toString());
        // With the seller field empty, a back press is refused with a toast and the screen stays
        // open, so nothing is saved yet.
        activity.sellerEdit.setText("");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("经销商名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.sellerEdit.setText("车行");
        // With the seller restored, back through onKeyDown saves the record: the new colour
        // reaches the server while untouched fields such as VOLTAGE keep their values.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> "白色".equals(server.vehicles.get(FIRST).get("COLOR")));
        assertEquals("48", server.vehicles.get(FIRST).get("VOLTAGE"));
    }

    @Test
    public void contactsAreAddedRenamedDeletedAndMadeOwner() throws Exception {
        CarListActivity list = carList();
        // The started intent feeds AddContactsActivity, and submitting creates a third binding on
        // the server.
        menu(list, 0).findViewById(R.id.Add_car_user).performClick();
        AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class,
                StandIn.waitForStart(AddContactsActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.name)).setText("老王");
        ((EditText) add.findViewById(R.id.phone)).setText("13900000003");
        add.findViewById(R.id.submit).performClick();
        waitFor(() -> server.roles.size() == 3);

        // The contacts list for FIRST holds only the added contact, while the member's own phone
        // is shown separately in userPhone.
        menu(list, 0).findViewById(R.id.contactrelative).performClick();
        final ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                StandIn.waitForStart(ContactsActivity.class)).setup().get();
        waitFor(() -> contacts.contacts.size() == 1);
        assertEquals("13800000001", contacts.userPhone.getText().toString());
        assertEquals("老王", contacts.contacts.get(0).getSecond());

        ListView rows = (ListView) contacts.findViewById(R.id.listView);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("修改昵称 / 设为车主 / 删除 / 取消", StandIn.shown(contacts.popupWindow.getContentView()));
        // On the contact popup takephoto is the rename entry, and choosephoto is the set-as-owner
        // entry used below.
        contacts.popupWindow.getContentView().findViewById(R.id.takephoto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("王师傅");
        StandIn.clickText(dialog.getWindow().getDecorView(), "确定");
        waitFor(() -> contacts.contacts.size() == 1 && "王师傅".equals(contacts.contacts.get(0).getSecond()));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        contacts.popupWindow.getContentView().findViewById(R.id.choosephoto).performClick();
        // Confirming the owner change swaps roles: the member's binding becomes "2", the contact's
        // becomes "1", and the contacts screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(contacts::isFinishing);
        assertEquals("2", server.roles.get(0).role);
        assertEquals("1", server.roles.get(2).role);

        // Puts the member back as owner, so that a fresh ContactsActivity opened with FIRST as its
        // address extra offers deleting the contact.
        server.roles.get(0).role = "1";
        server.roles.get(2).role = "2";
        final ContactsActivity again = Robolectric.buildActivity(ContactsActivity.class,
                new Intent().putExtra("address", FIRST)).setup().get();
        waitFor(() -> again.contacts.size() == 1);
        ListView rows2 = (ListView) again.findViewById(R.id.listView);
        rows2.performItemClick(rows2.getChildAt(0), 0, 0);
        again.popupWindow.getContentView().findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the contact drops its binding, which leaves the original two.
        waitFor(() -> server.roles.size() == 2);
    }

    @Test
    public void addingAContactWithoutAPhoneIsRefused() throws Exception {
        // Opened directly with the address extra; with only a name filled in, submit is refused by
        // toast and no binding is added.
        AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class,
                new Intent().putExtra("address", FIRST)).setup().get();
        ((EditText) add.findViewById(R.id.name)).setText("老王");
        add.findViewById(R.id.submit).performClick();
        assertEquals("没有填写用户人电话", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.roles.size());
    }

    @Test
    public void contactUsSavesTheQrImage() throws Exception {
        final ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        final WebView web = (WebView) activity.findViewById(R.id.webview);
        // The menu is used only after the WebView has loaded a URL containing contact.html.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().contains("contact.html"));
        activity.findViewById(R.id.title_right).performClick();
        assertEquals("下载安卓二维码 / 下载苹果二维码 / 取消", StandIn.shown(activity.popupWindow.getContentView()));
        // The first menu entry saves a QR image; success shows as the toast and as exactly one
        // non-empty file in the public Pictures directory.
        activity.popupWindow.getContentView().findViewById(R.id.takephoto).performClick();
        waitFor(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
    }

    @Test
    public void theInstructionsPageLoads() {
        // The page URL is loaded during setup, so it is asserted right away with no waiting.
        InstructionsActivity activity = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        assertEquals("http://www.appserver.example/MVNFHM//static/news/app/explain.jsp", shadowOf(web).getLastLoadedUrl());
    }
}
