/*
 * A Robolectric shadow over the handler's constructor: it runs the real constructor, then adds the
 * new handler to a static list. The resetter empties the list after each test, releasing the
 * handlers.
 */
package aima.myapplication.com.carbaobiao;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every reply handler the app makes reachable until the test ends. The HTTP library holds
 * a handler only weakly once its request is done, so a garbage collection between the reply and
 * the main looper's turn would drop the callback; on the host that window is wide.
 */
@Implements(AsyncHttpResponseHandler.class)
public class ReplyKeeper {
    private static final List<Object> kept = new ArrayList<>();

    @RealObject
    private AsyncHttpResponseHandler handler;

    @Implementation
    protected void __constructor__() {
        // Runs the real constructor first, so the handler is fully built before it is kept.
        Shadow.invokeConstructor(AsyncHttpResponseHandler.class, handler);
        // Every access to the list goes through its own lock.
        synchronized (kept) {
            kept.add(handler);
        }
    }

    @Resetter
    public static void reset() {
        synchronized (kept) {
            kept.clear();
        }
    }
}
