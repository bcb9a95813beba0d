/*
 * Drives MainActivity and MyService end to end on Robolectric, with ScooterBox supplying Bluetooth
 * advertisements and GATT notifications and VendorServer answering HTTP. Every test first runs
 * boundToABox, which signs a member in with the box's address as their car, and then opens the
 * main screen. Scan-based tests also call backgroundScanRunning, so that a scan callback exists
 * before the box advertises. Outcomes are observed through SharedPrefs, the history database, the
 * server's recorded faults and the shadow media player. These are mostly polled with waitFor,
 * because the app finishes this work asynchronously.
 */
package aima.myapplication.com.carbaobiao.utils;

import static aima.myapplication.com.carbaobiao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.StandIn;
import aima.myapplication.com.carbaobiao.activity.MainActivity;
import aima.myapplication.com.carbaobiao.database.BodyguardsDbHelper;
import aima.myapplication.com.carbaobiao.service.MyService;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import standin.ScooterBox;
import standin.VendorServer;

/**
 * The main screen and the link to the scooter, with the alarm box and the server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    private VendorServer server;
    private ScooterBox box;
    private Application app;

    @Before
    public void boundToABox() throws Exception {
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        box = new ScooterBox("AA:BB:CC:DD:EE:05", "BaoBiao", new byte[]{1, 2, 3, 4, 5, 6});
        StandIn.signedInWithCar(server, box.address);
        // The app's stored address is the box's address without colons, AABBCCDDEE05 here.
        SharedPrefs.getInstance().putString("macaddress", box.address.replace(":", ""));
        // Robolectric's media player rejects a data source that has no media info. Giving every
        // source a 100 ms length lets the app's clips prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // mediaPlayer is static and outlives a test; clearing it means the clip assertions see the
        // player created in the current test.
        SoundManager.mediaPlayer = null;
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start and resume, so whatever MainActivity
        // requests at launch has been requested when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The host starts the background service the main screen asked for, and its scan starts. */
    private void backgroundScanRunning(MainActivity activity) throws Exception {
        // Robolectric records started services without running them, so the requested intent is
        // taken here and the service is built and started by hand.
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), asked.getComponent().getClassName());
        Robolectric.buildService(MyService.class, asked).create().startCommand(0, 1);
        activity.findViewById(R.id.lock).performClick();
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // advertise reaches only callbacks that are already registered, so the test waits until
        // the scanner holds one.
        waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void theTabsSwitchPages() {
        MainActivity activity = main();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.content);
        activity.findViewById(R.id.test).performClick();
        // Idling the main looper runs the posted page change before the pager is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2, pager.currentItem);
        assertTrue(activity.findViewById(R.id.test).isSelected());
        activity.findViewById(R.id.matching).performClick();
        assertEquals(1, pager.currentItem);
        assertTrue(activity.findViewById(R.id.matching).isSelected());
        assertTrue(!activity.findViewById(R.id.test).isSelected());
        // The pager fills the scroll event with its page count and current page: 4 pages, now on
        // index 1.
        AccessibilityEvent scrolled = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_SCROLLED);
        pager.onInitializeAccessibilityEvent(scrolled);
        assertEquals(4, scrolled.getItemCount());
        assertEquals(1, scrolled.getToIndex());
    }

    @Test
    public void theOwnerCheckBroadcastsJudgeOne() throws Exception {
        final List<String> judged = new ArrayList<>();
        // The receiver is registered before main() so that a broadcast sent during startup is not
        // missed.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                judged.add(intent.getStringExtra("judge"));
            }
        }, new IntentFilter(BroadcastActions.judgeAction));
        main();
        waitFor(() -> !judged.isEmpty());
        // "1" is the ROLE value VendorServer gives an owner.
        assertEquals("1", judged.get(0));
    }

    @Test
    public void aReportPlaysItsClipAndPostsTheFault() throws Exception {
        MainActivity activity = main();
        backgroundScanRunning(activity);
        // Marker E1 with report bytes 3 and 1 at -60 dBm. The app should post a fault that the
        // server records, newest first, with its CONTENT and VEHICLE_ID.
        box.advertise(box.record('E', '1', new byte[]{3, 1}), -60);
        waitFor(() -> !server.faultRecords.isEmpty());
        assertEquals("一键通已启动", server.faultRecords.get(0).get("CONTENT"));
        assertEquals(box.address, server.faultRecords.get(0).get("VEHICLE_ID"));
        assertEquals(R.raw.start_app, shadowOf(SoundManager.mediaPlayer).getSourceResId());
    }

    @Test
    public void aStrongSignalWithReactionOnUnlocks() throws Exception {
        SharedPrefs.getInstance().putInt("seekBar", 5);
        MainActivity activity = main();
        backgroundScanRunning(activity);
        // The same record at -75 dBm leaves count at 0, while at -60 dBm it sets count. So with
        // seekBar 5, the unlock threshold lies between those two strengths.
        box.advertise(box.record('K', 'S', new byte[]{7, 1}), -75);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(0, SharedPrefs.getInstance().getInt("count", 0));
        box.advertise(box.record('K', 'S', new byte[]{7, 1}), -60);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(7, SharedPrefs.getInstance().getInt("count", 0));
        assertEquals(R.raw.unlock_speke, shadowOf(SoundManager.mediaPlayer).getSourceResId());
    }

    @Test
    public void gattFramesStoreTyreInfoAndFaults() throws Exception {
        // The state is set to Connect and the adapter enabled before launch, and the test then
        // waits for leProxy.gatt, because ScooterBox.notify needs a live GATT object to reach its
        // callback.
        SharedPrefs.getInstance().putString("state", "Connect");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main();
        waitFor(() -> MainActivity.leProxy != null && MainActivity.leProxy.gatt != null);
        // notify adds the two-byte frame head, so the app receives this 12-byte payload as a
        // 14-byte frame.
        box.notify(MainActivity.leProxy.gatt, new byte[]{0x43, 48, 12, 20, 5, 0, 0, 45, 30, 3, 24, 2});
        // rideMode is awaited as the sign that the frame has been parsed; only then are the other
        // settings read. Index 2 (12) and index 1 (48) show up in the tire and carVoltage values.
        waitFor(() -> "1".equals(SharedPrefs.getInstance().getString("rideMode", "")));
        assertEquals("12寸", SharedPrefs.getInstance().getString("tire", ""));
        assertEquals("48", SharedPrefs.getInstance().getString("carVoltage", ""));
        assertEquals(45, SharedPrefs.getInstance().getInt("maxSpeed", 0));

        final BodyguardsDbHelper history = new BodyguardsDbHelper(app);
        history.getReadableDatabase();
        // Bit 1 is set in byte 1 of this 0xC5 frame. The poll below re-queries the database until
        // the first history row holds the expected fault text.
        box.notify(MainActivity.leProxy.gatt, new byte[]{(byte) 0xC5, 1, 0});
        waitFor(() -> {
            Cursor cursor = history.getReadableDatabase().rawQuery("select content from BrokenHistoryDB", null);
            boolean stored = cursor.moveToFirst() && "电机缺相".equals(cursor.getString(0));
            cursor.close();
            return stored;
        });
    }
}
