/*
 * Test helpers. server() prepares each test's environment and must run before any app screen
 * starts. signedInWithCar writes a member and a bound car into the app's static fields and
 * preferences. The waits pump the main looper until a condition holds, scanning the started
 * activities for a wanted one. clickText and shown walk view trees to tap rows and read them.
 */
package aima.myapplication.com.carbaobiao;

import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.LeProxy;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import butterknife.internal.DebouncingOnClickListener;

import standin.VendorServer;

/**
 * The server stand-in, emptied for each test, and a wait that runs the main looper until the
 * app's reply callbacks have done their work.
 */
public final class StandIn {
    private StandIn() {
    }

    /**
     * Empties the server stand-in and lets the app bind the GATT link service, as the device
     * would. Each test is a fresh start of the app, so ButterKnife's click debounce, which a
     * finished screen may leave shut, starts open, and the file provider forgets the storage
     * folders of earlier tests.
     */
    public static VendorServer server() throws Exception {
        VendorServer server = VendorServer.start();
        server.reset();
        // Reflection sets ButterKnife's static debounce flag back to open.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // FileProvider caches its path strategy per authority in a static map; clearing that map
        // makes the next lookup read this test's folders.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // Robolectric builds a real LeProxy service, and a bind to its component returns this
        // instance's binder.
        LeProxy proxy = Robolectric.buildService(LeProxy.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LeProxy.class), proxy.onBind(null));
        return server;
    }

    /**
     * The member 13800000001, signed in as the app stores it, owning the car with the given
     * Bluetooth address, which is the current one.
     */
    public static VendorServer.Role signedInWithCar(VendorServer server, String address) {
        // The member is looked up by phone number; its id and the address go into MyApp's static
        // fields and the "address" preference.
        VendorServer.Member member = server.member("13800000001");
        MyApp.memberId = member.id;
        MyApp.bluetoothAddress = address;
        SharedPrefs.getInstance().putString("address", address);
        return server.bind(member.id, address, "1");
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds; the error includes the latest toast as a hint of what the app
        // reported.
        long end = System.currentTimeMillis() + 10000;
        // Runs queued main-looper work once before the first check and again every 2 ms, so
        // callbacks posted from other threads are processed.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the view under root that shows the given text. */
    public static void clickText(View root, String text) {
        // A depth-first walk that clicks every matching view, not only the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The texts of the rows that a menu shows, in order, joined by " / ". */
    public static String shown(View menu) {
        StringBuilder texts = new StringBuilder();
        // Reads only direct children and treats each as a TextView; hidden rows are skipped, so
        // rows A, hidden B and C give "A / C".
        for (int i = 0; i < ((ViewGroup) menu).getChildCount(); i++) {
            View row = ((ViewGroup) menu).getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) {
                texts.append(texts.length() > 0 ? " / " : "").append(((TextView) row).getText());
            }
        }
        return texts.toString();
    }

    /** Waits until the app starts the given screen, passing over the other intents it starts. */
    public static Intent waitForStart(final Class<?> screen) throws Exception {
        // Matches on the component's class name, so intents without a component are passed over.
        return waitForIntent(next -> next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()));
    }

    /** Waits until the app starts an activity for an intent that fits, passing over the others. */
    public static Intent waitForIntent(final Predicate<Intent> fits) throws Exception {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each check drains the started-activity queue, and intents that do not fit are
            // consumed, so later waits will not see them.
            for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
                if (fits.test(next)) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        // The array carries the match out of the lambda.
        return started[0];
    }
}
