/*
 * Runs the SMS login against the VendorServer for a member with one bound car. The test types the
 * phone, asks for a code, waits until the server has issued one, and types that code back before
 * logging in. Success means MainActivity is started, MyApp.memberId is the member's id, and the
 * bound car's address is stored in SharedPrefs.
 */
package aima.myapplication.com.carbaobiao.activity;

import static aima.myapplication.com.carbaobiao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.StandIn;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginWithTheSmsCodeEndsOnTheMainScreenWithTheVehicleStored() throws Exception {
        final VendorServer server = StandIn.server();
        VendorServer.Member member = server.member("13800000001");
        server.bind(member.id, "AA:BB:CC:DD:EE:01", "1");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_login_username)).setText("13800000001");
        activity.findViewById(R.id.getbutton).performClick();
        // The code is read from the server, so the test must wait until the request has reached
        // it.
        waitFor(() -> server.smsCode("13800000001") != null);
        ((EditText) activity.findViewById(R.id.edit_login_password)).setText(server.smsCode("13800000001"));
        activity.findViewById(R.id.btn_login_login).performClick();

        StandIn.waitForStart(MainActivity.class);
        assertEquals(member.id, MyApp.memberId);
        assertEquals("AA:BB:CC:DD:EE:01", SharedPrefs.getInstance().getString("address", ""));
    }
}
