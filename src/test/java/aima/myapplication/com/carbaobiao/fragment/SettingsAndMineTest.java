/*
 * Robolectric tests for the settings and mine pages of MainActivity, each starting from a
 * signed-in car whose nickname is "小红". Toggle tests tap a switch and then send the
 * productionAction broadcast with an "Induction" value to play the answer the page waits for.
 * Stored state lives in SharedPrefs, so a second MainActivity built in the same test reads back
 * what the first one wrote. Fragments are picked by fixed index from the fragment manager.
 */
package aima.myapplication.com.carbaobiao.fragment;

import static aima.myapplication.com.carbaobiao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.StandIn;
import aima.myapplication.com.carbaobiao.activity.LoginActivity;
import aima.myapplication.com.carbaobiao.activity.MainActivity;
import aima.myapplication.com.carbaobiao.activity.QuitActivity;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndMineTest {
    private static final String CAR = "AA:BB:CC:DD:EE:01";
    private VendorServer server;

    @Before
    public void signedInWithACar() throws Exception {
        server = StandIn.server();
        // signedInWithCar returns the server's car entry; setting its nickname here is what the
        // mine page later shows.
        StandIn.signedInWithCar(server, CAR).nickname = "小红";
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private SettingFragment settings(MainActivity activity) {
        // Settings is assumed to sit at index 2 and mine at index 3 of the fragment list.
        return (SettingFragment) activity.getSupportFragmentManager().getFragments().get(2);
    }

    private MineFragment mine(MainActivity activity) {
        return (MineFragment) activity.getSupportFragmentManager().getFragments().get(3);
    }

    private void induction(String value) {
        // The "Induction" extra carries the answer to a toggle: "0" turns reaction off and "1"
        // turns it on.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BroadcastActions.productionAction).putExtra("Induction", value));
    }

    @Test
    public void theReactionToggleFollowsTheInductionAnswer() {
        MainActivity activity = main();
        SettingFragment page = settings(activity);
        // Reaction starts on. After a tap and the answer "0", the page must store "false", uncheck
        // the switch and zero the seek bar. A freshly built page must then read it back as off.
        assertTrue(page.reactionToggleButton_setting.isChecked());
        page.reactionToggleButton_setting.performClick();
        induction("0");
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("false", SharedPrefs.getInstance().getString("reaction", ""));
        assertFalse(page.reactionToggleButton_setting.isChecked());
        assertEquals(0, page.mSeekBar.getProgress());
        assertFalse(settings(main()).reactionToggleButton_setting.isChecked());
        assertEquals("false", SharedPrefs.getInstance().getString("reaction", ""));

        // The stored bar value of 6 is what the page must restore once the answer "1" turns
        // reaction back on.
        SharedPrefs.getInstance().putInt("seekBar", 6);
        page.reactionToggleButton_setting.performClick();
        induction("1");
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("true", SharedPrefs.getInstance().getString("reaction", ""));
        assertTrue(page.reactionToggleButton_setting.isChecked());
        assertEquals(6, page.mSeekBar.getProgress());
    }

    @Test
    public void theDistanceBarIsRefusedWhileReactionIsOff() {
        MainActivity activity = main();
        SettingFragment page = settings(activity);
        page.mSeekBar.setProgress(7);
        // setProgress alone does not call the listener, so onStopTrackingTouch is invoked by hand
        // to make the page save 7.
        page.seekBarListener.onStopTrackingTouch(page.mSeekBar);
        assertEquals(7, SharedPrefs.getInstance().getInt("seekBar", 0));
        induction("0");
        shadowOf(activity.getMainLooper()).idle();
        // With reaction off, the move to 4 must be refused: a toast appears, the bar resets to 0
        // and the stored 7 is kept.
        page.mSeekBar.setProgress(4);
        page.seekBarListener.onStopTrackingTouch(page.mSeekBar);
        assertEquals(activity.getString(R.string.reaction_closed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.mSeekBar.getProgress());
        assertEquals(7, SharedPrefs.getInstance().getInt("seekBar", 0));
    }

    /**
     * getDefaultSensor only finds an accelerometer once one has been added to the shadow manager,
     * as the shake test does first.
     */
    private static SensorEvent accelerometer(SensorManager sensors, float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, z}).build();
    }

    @Test
    public void aShakeWithTheSwitchAlreadyOnStartsTheScooter() throws Exception {
        SharedPrefs.getInstance().putString("shake", "true");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity activity = main();
        final SettingFragment page = settings(activity);
        // Because "shake" was already "true", the page listens from the start. The small reading
        // (5, 0, 0) must not start anything.
        shadowOf(sensors).sendSensorEventToListeners(accelerometer(sensors, 5, 0, 0));
        assertTrue(page.shakeEnabled);
        // The strong reading (20, 20, 0) must trigger one 200 ms vibration, and the page's timer
        // must be back to null afterwards.
        shadowOf(sensors).sendSensorEventToListeners(accelerometer(sensors, 20, 20, 0));
        waitFor(() -> shadowOf(page.vibrator).getMilliseconds() == 200 && page.timer == null);
    }

    @Test
    public void theTogglesAreStoredUnderTheirKeysAndShownAfterARestart() {
        SettingFragment page = settings(main());
        // Speak defaults to on and is written as "true" when the page opens. The three taps flip
        // power, power_lock and speak.
        assertTrue(page.speakTipsToggleButton_setting.isChecked());
        assertEquals("true", SharedPrefs.getInstance().getString("speak", ""));
        page.power_ToggleButton_setting.performClick();
        page.power_ToggleButton_setting_lock.performClick();
        page.speakTipsToggleButton_setting.performClick();
        assertEquals("true", SharedPrefs.getInstance().getString("power", ""));
        assertEquals("true", SharedPrefs.getInstance().getString("power_lock", ""));
        assertEquals("false", SharedPrefs.getInstance().getString("speak", ""));
        SettingFragment again = settings(main());
        assertFalse(again.speakTipsToggleButton_setting.isChecked());
        assertTrue(again.power_ToggleButton_setting.isChecked());
        assertEquals("false", SharedPrefs.getInstance().getString("speak", ""));
    }

    @Test
    public void theOwnerUnbindsAndLandsOnPairing() throws Exception {
        MainActivity activity = main();
        final SettingFragment page = settings(activity);
        // The unbind button only appears once the role has loaded. Confirming unbind must empty
        // server.roles, clear "address" and start QuitActivity.
        waitFor(() -> page.mUnbind.getVisibility() == View.VISIBLE);
        page.mUnbind.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitForStart(QuitActivity.class);
        assertTrue(server.roles.isEmpty());
        assertEquals("", SharedPrefs.getInstance().getString("address", ""));
    }

    @Test
    public void theUnbindIsHiddenForAUser() throws Exception {
        // Role "2" marks a plain user, for whom the unbind button must end up GONE.
        server.roles.get(0).role = "2";
        final SettingFragment page = settings(main());
        waitFor(() -> page.mUnbind.getVisibility() == View.GONE);
    }

    @Test
    public void theMinePageShowsTheCarsNickname() throws Exception {
        final MineFragment page = mine(main());
        waitFor(() -> "小红".equals(page.nickname.getText().toString()));
    }

    @Test
    public void logoutClearsTheMemberAndOpensLogin() throws Exception {
        // The member id is stored first, so logout visibly clears it along with "address" before
        // opening LoginActivity.
        SharedPrefs.getInstance().putString("memberId", MyApp.memberId);
        MainActivity activity = main();
        activity.findViewById(R.id.login_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitForStart(LoginActivity.class);
        assertEquals("", SharedPrefs.getInstance().getString("memberId", ""));
        assertEquals("", SharedPrefs.getInstance().getString("address", ""));
        assertTrue(activity.isFinishing());
    }
}
