/*
 * Drives the pairing screen, QuitActivity, against a ScooterBox advertising over the shadowed
 * Bluetooth adapter and against the VendorServer. Setup enables Bluetooth before building the
 * activity, and idles the main looper both before and after advertising. This means the scan is
 * running when the box appears, and its result is delivered into devices. pair() clicks the first
 * found device and confirms. What follows depends on how the server already binds that address:
 * unbound goes to vehicle setup, bound with records goes to the main screen, and bound to another
 * member shows the owner's phone.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import standin.ScooterBox;
import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    private VendorServer server;
    private VendorServer.Member member;
    private ScooterBox box;
    private QuitActivity activity;

    @Before
    public void pairingScreenWithABoxInReach() throws Exception {
        server = StandIn.server();
        member = server.member("13800000001");
        MyApp.memberId = member.id;
        // These six bytes are what the stored device's name is expected to show as hex,
        // "010203040506".
        box = new ScooterBox("AA:BB:CC:DD:EE:02", "BaoBiao", new byte[]{1, 2, 3, 4, 5, 6});
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity = Robolectric.buildActivity(QuitActivity.class).setup().get();
        // Idling before advertising lets the scan started during setup take effect; idling after
        // delivers the box into the list.
        shadowOf(activity.getMainLooper()).idle();
        box.advertiseForPairing();
        shadowOf(activity.getMainLooper()).idle();
    }

    private void pair() throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Clicks a freshly built row 0 and confirms the dialog that follows, which starts pairing
        // with the box.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theBoxAppearsInTheList() {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(box.address, ((TextView) row.findViewById(R.id.address)).getText().toString());
        assertEquals("BaoBiao", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The row shows the box's address and advertised name, while the stored device's name
        // holds the six bytes as hex.
        assertEquals("010203040506", activity.devices.get(0).getName());
    }

    @Test
    public void aBoxNobodyOwnsGoesOnToVehicleSetup() throws Exception {
        pair();
        StandIn.waitForStart(CarSettingActivity.class);
        assertEquals(box.address, SharedPrefs.getInstance().getString("address", ""));
        // Pairing with an unowned box binds it to the current member with role "1".
        assertEquals("1", server.roles.get(0).role);
        assertEquals(member.id, server.roles.get(0).memberId);
    }

    @Test
    public void aKnownBoxGoesToTheMainScreen() throws Exception {
        server.bind(member.id, box.address, "1");
        // Empty vehicle and settings records on the server are enough for pairing to skip setup
        // and go to MainActivity.
        server.vehicles.put(box.address, new HashMap<String, String>());
        server.settings.put(box.address, new HashMap<String, String>());
        pair();
        StandIn.waitForStart(MainActivity.class);
        assertEquals(box.address, MyApp.bluetoothAddress);
    }

    @Test
    public void aBoxOwnedByAnotherMemberShowsTheOwnersPhone() throws Exception {
        server.bind(server.member("13900000002").id, box.address, "1");
        pair();
        // statusText is set to the other owner's phone, and the dialog tells the user to contact
        // the owner.
        waitFor(() -> "13900000002".equals(activity.statusText));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("请联系车主"));
    }

    @Test
    public void withBluetoothOffItAsksToTurnItOnAndScansOnceItIs() throws Exception {
        // With Bluetooth off when the screen is built, it starts an enable request and does not
        // scan; delivering RESULT_OK for that request, with the adapter now on, starts the scan so
        // the box is found.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        QuitActivity off = Robolectric.buildActivity(QuitActivity.class).setup().get();
        Intent request = StandIn.waitForIntent(next -> BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction()));
        assertFalse(off.scanning);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(off).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(off.getMainLooper()).idle();
        box.advertiseForPairing();
        shadowOf(off.getMainLooper()).idle();
        assertEquals(1, off.devices.size());
    }

    @Test
    public void pullingDownScansAgain() throws Exception {
        // Stops the setup's scan first, so that the pull-down is what starts a new one.
        activity.handler.post(new StopScanTask(activity));
        shadowOf(activity.getMainLooper()).idle();
        View layout = activity.findViewById(R.id.refresh_layout);
        long now = SystemClock.uptimeMillis();
        // A drag from y 10 to 300 inside the refresh layout counts as a pull-down: scanning
        // restarts and the device list is cleared to 0 before the box is found again.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
        assertTrue(activity.scanning);
        assertEquals(0, activity.devices.size());
        shadowOf(activity.getMainLooper()).idle();
        box.advertiseForPairing();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, activity.devices.size());
    }

    @Test
    public void loggingOutFromTheMenuOpensLogin() throws Exception {
        // memberId is stored first so the test can see logout clear it back to an empty string.
        SharedPrefs.getInstance().putString("memberId", member.id);
        activity.findViewById(R.id.title_right).performClick();
        assertEquals("我的车辆 / 退出登录 / 取消", StandIn.shown(activity.popupWindow.getContentView()));
        // On this menu choosephoto is the logout entry; confirming it opens LoginActivity.
        activity.popupWindow.getContentView().findViewById(R.id.choosephoto).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitForStart(LoginActivity.class);
        assertEquals("", SharedPrefs.getInstance().getString("memberId", ""));
    }
}
