package standin;

import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.StandIn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The start command (the host's part): Robolectric is the phone. It starts the server stand-in,
 * launches the app through the manifest's launcher intent, lets the splash run, agrees to the
 * privacy policy, logs a demo member in with the code the stand-in made, and prints what each
 * screen shows. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private static final String PHONE = "13800000001";

    @Test
    public void start() throws Exception {
        VendorServer server = StandIn.server();
        server.bind(server.member(PHONE).id, "AA:BB:CC:DD:EE:01", "1").nickname = "我的电动车";

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        // idleFor advances Robolectric's simulated clock by 2.5 s and runs whatever falls due. The
        // splash's delayed work therefore runs at once, unlike on a phone, where that time has to
        // pass.
        shadowOf(start.getMainLooper()).idleFor(Duration.ofMillis(2500));
        show(start, start.getWindow().getDecorView());
        Field popup = start.getClass().getDeclaredField("popupWindow");
        popup.setAccessible(true);
        View consent = ((PopupWindow) popup.get(start)).getContentView();
        show(start, consent);
        consent.findViewById(R.id.agree).performClick();

        Activity login = next();
        ((EditText) login.findViewById(R.id.edit_login_username)).setText(PHONE);
        login.findViewById(R.id.getbutton).performClick();
        StandIn.waitFor(() -> server.smsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText(server.smsCode(PHONE));
        show(login, login.getWindow().getDecorView());
        login.findViewById(R.id.btn_login_login).performClick();

        Activity main = next();
        StandIn.waitFor(() -> ((TextView) main.findViewById(R.id.nickname)).length() > 0);
        show(main, main.getWindow().getDecorView());
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Opens the next screen the app starts. */
    private static Activity next() throws Exception {
        final Intent[] started = new Intent[1];
        StandIn.waitFor(() -> {
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(activityClass(started[0]), started[0]).setup().get();
    }

    private static void show(Activity screen, View root) {
        System.out.println("===== " + screen.getClass().getSimpleName());
        print(root);
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
