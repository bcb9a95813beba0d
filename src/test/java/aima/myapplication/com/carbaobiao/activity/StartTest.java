/*
 * Covers app start and the login outcomes. launch builds StartActivity from the launcher intent
 * and advances the main looper so the splash's delayed step runs. The stored Privacy, memberId and
 * address values in SharedPrefs decide whether the consent popup shows or the next screen opens;
 * with none set, the popup appears. The login tests run the SMS flow against the VendorServer.
 * They check where a member without a car ends up, and that a short phone number is refused before
 * any code is sent.
 */
package aima.myapplication.com.carbaobiao.activity;

import static aima.myapplication.com.carbaobiao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.StandIn;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private VendorServer server;

    @Before
    public void standIn() throws Exception {
        server = StandIn.server();
    }

    /** Launches the app as the launcher does and lets the splash run out. */
    private StartActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // 2500 ms on the looper's clock runs anything posted with a delay up to that long, with no
        // real waiting.
        shadowOf(start.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return start;
    }

    @Test
    public void theFirstStartAsksForConsentAndAgreeingOpensLogin() throws Exception {
        StartActivity start = launch();
        assertTrue(start.popupWindow.isShowing());
        // Agreeing stores Privacy as "1", opens login and finishes the start screen, so later
        // launches skip the popup.
        start.popupWindow.getContentView().findViewById(R.id.agree).performClick();
        StandIn.waitForStart(LoginActivity.class);
        assertEquals("1", SharedPrefs.getInstance().getString("Privacy", ""));
        assertTrue(start.isFinishing());
    }

    @Test
    public void thePolicyOpensFromTheLinkAndGoesBack() throws Exception {
        StartActivity start = launch();
        TextView text = (TextView) start.popupWindow.getContentView().findViewById(R.id.connect);
        // The first clickable span in the consent text opens the policy screen, and its left title
        // button finishes that screen.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent open = StandIn.waitForStart(PrivacyPolicyActivity.class);
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, open).setup().get();
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.title)).getText().toString());
        policy.findViewById(R.id.title_left).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void aStoredMemberWithACarGoesStraightToTheMainScreen() throws Exception {
        // All three stored values together route a launch straight to MainActivity with no popup.
        SharedPrefs.getInstance().putString("Privacy", "1");
        SharedPrefs.getInstance().putString("memberId", "M9");
        SharedPrefs.getInstance().putString("address", "AA:BB:CC:DD:EE:01");
        launch();
        StandIn.waitForStart(MainActivity.class);
    }

    @Test
    public void leavingDuringTheSplashOpensNothing() {
        SharedPrefs.getInstance().putString("Privacy", "1");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launcher).setup();
        // Back and destroy happen before the 2500 ms pass, so the delayed step must not start any
        // activity afterwards.
        start.get().onBackPressed();
        start.pause().stop().destroy();
        shadowOf(start.get().getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aMemberWithoutACarEndsOnPairingAfterLogin() throws Exception {
        // This phone has no bound car, so login ends on QuitActivity, and MyApp.memberId matches
        // the server's member for that phone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_username)).setText("13800000009");
        login.findViewById(R.id.getbutton).performClick();
        waitFor(() -> server.smsCode("13800000009") != null);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText(server.smsCode("13800000009"));
        login.findViewById(R.id.btn_login_login).performClick();
        StandIn.waitForStart(QuitActivity.class);
        assertEquals(server.member("13800000009").id, MyApp.memberId);
    }

    @Test
    public void aTenDigitPhoneIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_username)).setText("1380000000");
        login.findViewById(R.id.getbutton).performClick();
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.smsCode("1380000000") == null);
    }
}
