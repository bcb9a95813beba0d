/*
 * Robolectric tests for the fault pages of MainActivity and for the breakdown-details screen, run
 * against the VendorServer returned by StandIn.server(). Before each test a car is signed in and a
 * phone number is stored. Each test then builds a fresh activity and finds the fragment it needs
 * by scanning the support fragment manager. It acts on that fragment's views or calls
 * onActivityResult directly, then polls with waitFor until the server's recorded lists or the
 * views reach the expected state. Helpers write small JPEG files into the cache directory to act
 * as picked photos, and pull feeds a three-event drag to the refresh layout.
 */
package aima.myapplication.com.carbaobiao.fragment;

import static aima.myapplication.com.carbaobiao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.StandIn;
import aima.myapplication.com.carbaobiao.activity.BreakdownDetailsActivity;
import aima.myapplication.com.carbaobiao.activity.MainActivity;
import aima.myapplication.com.carbaobiao.utils.ImageUtils;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.imageselector.MultiImageSelectorActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class FaultsTest {
    /**
     * The same value is used to sign in and is written into each seeded record's VEHICLE_ID.
     */
    private static final String CAR = "AA:BB:CC:DD:EE:01";
    private VendorServer server;

    @Before
    public void signedInWithACar() throws Exception {
        server = StandIn.server();
        StandIn.signedInWithCar(server, CAR);
        // This runs before any activity is built, so the "phone" key is already set when a
        // fragment first reads it.
        SharedPrefs.getInstance().putString("phone", "13800000001");
    }

    /**
     * Returns the first attached FaultRecordFragment, or null if none is attached. A null result
     * makes the caller fail with a NullPointerException rather than with a clear assertion.
     */
    private static FaultRecordFragment records(MainActivity activity) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FaultRecordFragment) {
                return (FaultRecordFragment) fragment;
            }
        }
        return null;
    }

    private static FaultDeclareFragmnet declaration(MainActivity activity) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FaultDeclareFragmnet) {
                return (FaultDeclareFragmnet) fragment;
            }
        }
        return null;
    }

    /**
     * All three events share one timestamp and x = 10, and the move passes through the midpoint;
     * for example, 300 to 100 moves through 200. A falling y (300 to 100) drags upward to load
     * more, and a rising y (100 to 300) drags downward to refresh.
     */
    private static void pull(View layout, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void recordsAreListedRefreshedAndLoadedPageByPage() throws Exception {
        // Each record is inserted at index 0, so the server list ends reversed: index 0 holds
        // "故障10" and index 9 holds "故障1".
        for (int i = 1; i <= 10; i++) {
            Map<String, String> record = new LinkedHashMap<>();
            record.put("VEHICLE_ID", CAR);
            record.put("CONTENT", "故障" + i);
            record.put("RECORD_DATE", "2026-12-" + (10 + i));
            server.faultRecords.add(0, record);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final FaultRecordFragment page = records(activity);
        // The first page holds only 8 of the 10 records, so the wait ends once 8 have arrived.
        waitFor(() -> page.records.size() == 8);
        assertEquals("故障10", page.records.get(0).getKey());
        // The adapter must show the same entry objects the fragment keeps in records.
        assertEquals(page.records.get(0), page.mListView.getItemAtPosition(0));
        // Position 7 is the last row of the first page, and idling lets the list settle at the
        // bottom before the upward drag asks for the next page.
        page.mListView.setSelection(7);
        shadowOf(activity.getMainLooper()).idle();
        pull(page.materialRefreshLayout, 300, 100);
        // The second page appends the last two records, so "故障1" ends at index 9.
        waitFor(() -> page.records.size() == 10);
        assertEquals("故障1", page.records.get(9).getKey());
        // Dropping "故障10" on the server means a refresh that replaces the list starts at "故障9". A
        // refresh that merely appended would leave "故障10" first.
        server.faultRecords.remove(0);
        page.mListView.setSelection(0);
        shadowOf(activity.getMainLooper()).idle();
        // The list is scrolled back to the top first, so this downward drag counts as a refresh
        // and the count falls back to one page of 8.
        pull(page.materialRefreshLayout, 100, 300);
        waitFor(() -> page.records.size() == 8);
        assertEquals("故障9", page.records.get(0).getKey());
    }

    @Test
    public void aBrakeFaultsDetailsShowItsPicture() {
        // The string passed as extra "i" selects the tip text and the picture; the brake text must
        // lead to the car_brake mipmap.
        String brake = RuntimeEnvironment.getApplication().getString(R.string.brake_broken);
        BreakdownDetailsActivity details = Robolectric.buildActivity(BreakdownDetailsActivity.class,
                new Intent().putExtra("i", brake)).setup().get();
        assertEquals(brake, ((TextView) details.findViewById(R.id.tipsTextView_broken_tips)).getText().toString());
        ImageView picture = (ImageView) details.findViewById(R.id.brokenCar_broken_tips);
        assertEquals(R.mipmap.car_brake, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /**
     * Writes a 40x30 ARGB bitmap as a JPEG at quality 90 under the given name in the cache
     * directory. Returns the absolute path, in the same form a picker result carries.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * Only the phone varies between tests. The description is what later checks read back, and its
     * clearing signals a finished submit.
     */
    private static void fill(FaultDeclareFragmnet page, String phone) {
        page.mPhone.setText(phone);
        page.mAddress.setText("北京市海淀区");
        page.descript.setText("刹车失灵");
    }

    @Test
    public void aDeclarationWithTwoPhotosReachesTheServerWithBoth() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final FaultDeclareFragmnet page = declaration(activity);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("a.jpg"));
        photos.add(photo("b.jpg"));
        // Request code 3 with the "select_result" list mimics the image picker's answer, the same
        // extra the picker test reads back from MultiImageSelectorActivity.
        page.onActivityResult(3, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        // Both uploads must reach the server, and pictureName must hold the joined names, before
        // the form is sent.
        waitFor(() -> server.images.size() == 2 && page.pictureName.contains(","));
        // Compressed copies are expected in the "sunday" directory of external storage.
        String[] compressed = new File(Environment.getExternalStorageDirectory(), "sunday").list();
        assertTrue(compressed != null && compressed.length > 0);
        fill(page, "13800000001");
        page.applyButton.performClick();
        waitFor(() -> server.declarations.size() == 1);
        // PICTURE_NAME must equal the server's image keys joined by commas in the order keySet
        // yields them.
        assertEquals(String.join(",", server.images.keySet()), server.declarations.get(0).get("PICTURE_NAME"));
        assertEquals("刹车失灵", server.declarations.get(0).get("CONTENT"));
        // The description is cleared only after the submit completes, so this wait confirms the
        // whole round trip.
        waitFor(() -> page.descript.getText().length() == 0);
    }

    @Test
    public void aPickerResultWithoutPhotosStillLetsTheFormBeSent() throws Exception {
        // Replacing the default handler collects crashes from background threads instead of losing
        // them. The finally block puts the earlier handler back, so later tests are unaffected.
        final List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        final FaultDeclareFragmnet page = declaration(Robolectric.buildActivity(MainActivity.class).setup().get());
        try {
            // The empty Intent carries no "select_result" extra, and the 500 ms sleep gives any
            // background work time to fail.
            page.onActivityResult(3, Activity.RESULT_OK, new Intent());
            Thread.sleep(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), crashes);
        fill(page, "13800000001");
        page.applyButton.performClick();
        waitFor(() -> page.descript.getText().length() == 0);
    }

    /** A photo of random colours, which JPEG cannot shrink much. */
    private static String noise(String name, int width, int height) throws Exception {
        // Seed 1 makes the pixels the same on every run; each pixel has alpha forced to 0xFF and
        // 24 random colour bits.
        int[] pixels = new int[width * height];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 100 keeps the source file as large as possible, so compressImageFile has real
        // work to do.
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    @Test
    public void photosAreSavedWithinTheLimitOrAsSmallAsTheyGo() throws Exception {
        // The 480x800 photo must come out at 100 KB or less after integer division; for example,
        // 102,399 bytes gives 99 and passes. The 1800x1800 photo only has to produce a non-empty
        // file, so it may stay above the limit.
        assertTrue(new File(ImageUtils.compressImageFile(noise("tall.jpg", 480, 800))).length() / 1024 <= 100);
        assertTrue(new File(ImageUtils.compressImageFile(noise("square.jpg", 1800, 1800))).length() > 0);
    }

    @Test
    public void thePickersCameraRowHandsTheCameraAWritableContentUriAndReturnsThePhoto() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping action0 on the declaration page must start the picker for a result, with the
        // camera row enabled.
        declaration(activity).getView().findViewById(R.id.action0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("show_camera", false));
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        ListView rows = (ListView) picker.findViewById(R.id.listview);
        // Row 0 of the picker list is the camera row "拍照". Clicking it must launch
        // ACTION_IMAGE_CAPTURE.
        assertEquals("拍照", rows.getItemAtPosition(0));
        rows.performItemClick(null, 0, 0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a content URI from the app's ".fileprovider" authority, with write
        // permission granted, so the camera app can write the photo.
        assertEquals("content", output.getScheme());
        assertEquals(picker.getPackageName() + ".fileprovider", output.getAuthority());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // The camera returns RESULT_OK with null data. The picker must then finish on its own and
        // return a one-item list: the external-cache file named by the URI's last path segment.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(Collections.singletonList(new File(picker.getExternalCacheDir(), output.getLastPathSegment()).getAbsolutePath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void aTenDigitPhoneIsRefused() {
        FaultDeclareFragmnet page = declaration(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Ten digits, one short of the number used elsewhere; the submit must be refused with a
        // toast and must not reach the server.
        fill(page, "1380000000");
        page.applyButton.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.declarations.size());
    }

    @Test
    public void aDeclarationWithoutPhotosIsSubmitted() throws Exception {
        final FaultDeclareFragmnet page = declaration(Robolectric.buildActivity(MainActivity.class).setup().get());
        fill(page, "13800000001");
        page.applyButton.performClick();
        waitFor(() -> page.descript.getText().length() == 0);
        // With no photos, PICTURE_NAME is sent as an empty string rather than left out.
        assertEquals("", server.declarations.get(0).get("PICTURE_NAME"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTwoTabsFollowTapsAndSwipes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop has no break, so the last FaulthintFragment found is the one used.
        FaulthintFragment tabs = null;
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FaulthintFragment) {
                tabs = (FaulthintFragment) fragment;
            }
        }
        // A tap on rb1 must switch the pager to page 1 and give rb1 the stripe as its bottom
        // drawable, which is index 3 of left, top, right, bottom.
        tabs.rb1.performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        assertEquals(R.mipmap.fatult_stripe, shadowOf(tabs.rb1.getCompoundDrawables()[3]).getCreatedFromResId());
        // Changing the page in code, as a swipe would, must move the stripe back to rb0; the
        // second tap checks that tapping still works after that.
        tabs.viewPager.setCurrentItem(0);
        assertEquals(R.mipmap.fatult_stripe, shadowOf(tabs.rb0.getCompoundDrawables()[3]).getCreatedFromResId());
        tabs.rb1.performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());
    }
}
