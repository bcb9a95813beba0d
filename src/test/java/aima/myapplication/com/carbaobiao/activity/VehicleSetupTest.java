/*
 * Drives vehicle setup after pairing. CarSettingActivity takes a brand picked in SortListActivity,
 * a model from a popup list, and a frame number typed in or scanned with MipcaActivityCapture,
 * then submits to the VendorServer. Setup binds a new box with role "1" and makes it MyApp's
 * current car, but gives it no vehicle or settings records; submit is what writes them.
 * setupWithBrand skips the brand screen by delivering the result code and extras that
 * SortListActivity is shown to return in the first test.
 */
package aima.myapplication.com.carbaobiao.activity;

import static aima.myapplication.com.carbaobiao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.StandIn;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.Triple;
import aima.myapplication.com.carbaobiao.model.VehicleStatus;
import aima.myapplication.com.carbaobiao.utils.PinyinComparator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class VehicleSetupTest {
    private VendorServer server;

    @Before
    public void pairedWithANewBox() throws Exception {
        server = StandIn.server();
        VendorServer.Member member = server.member("13800000001");
        server.bind(member.id, "AA:BB:CC:DD:EE:03", "1");
        MyApp.memberId = member.id;
        MyApp.bluetoothAddress = "AA:BB:CC:DD:EE:03";
    }

    private CarSettingActivity setupWithBrand(String name, String id) throws Exception {
        CarSettingActivity activity = Robolectric.buildActivity(CarSettingActivity.class).setup().get();
        activity.findViewById(R.id.carbrand).performClick();
        // Result code 1 with name and ID extras matches what SortListActivity returns on confirm.
        shadowOf(activity).receiveResult(StandIn.waitForStart(SortListActivity.class), 1,
                new Intent().putExtra("name", name).putExtra("ID", id));
        return activity;
    }

    @Test
    public void aBrandPickedFromTheServersListIsReturned() throws Exception {
        final SortListActivity brands = Robolectric.buildActivity(SortListActivity.class).setup().get();
        final ListView list = (ListView) brands.findViewById(R.id.listview);
        // The brand list comes from the server; all four entries must arrive before sections and
        // clicks are checked.
        waitFor(() -> list.getAdapter().getCount() == 4);
        // Confirming before any row is chosen is refused by toast and the screen stays open.
        brands.findViewById(R.id.confirm).performClick();
        assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());
        assertFalse(brands.isFinishing());
        // Section lookup maps an initial letter to the first row with it: A starts at row 0 and T
        // at row 2, the row then clicked.
        assertEquals(0, brands.brandAdapter.getPositionForSection('A'));
        int taiLing = brands.brandAdapter.getPositionForSection('T');
        assertEquals(2, taiLing);
        list.performItemClick(list.getChildAt(0), taiLing, 0);
        brands.findViewById(R.id.confirm).performClick();
        // Row 2 returns result code 1 with that brand's name and server ID "4".
        assertEquals(1, shadowOf(brands).getResultCode());
        assertEquals("台铃", shadowOf(brands).getResultIntent().getStringExtra("name"));
        assertEquals("4", shadowOf(brands).getResultIntent().getStringExtra("ID"));
    }

    @Test
    public void brandsWithTheSameKeyCompareEqual() {
        Triple first = new Triple();
        first.setThird("#");
        Triple second = new Triple();
        second.setThird("#");
        // Two entries with the same third key "#" compare as 0, so neither sorts before the other.
        assertEquals(0, new PinyinComparator().compare(first, second));
    }

    @Test
    public void theModelListIsTheChosenBrands() throws Exception {
        // Brand ID "1" yields that brand's models, three entries whose names are read through
        // getVin.
        final CarSettingActivity activity = setupWithBrand("爱玛", "1");
        assertEquals("爱玛", activity.brandText.getText().toString());
        activity.findViewById(R.id.carmodel).performClick();
        waitFor(() -> activity.popupWindow.isShowing());
        ListView models = (ListView) activity.popupWindow.getContentView().findViewById(R.id.listview);
        assertEquals(3, models.getAdapter().getCount());
        assertEquals("A5", ((VehicleStatus) models.getAdapter().getItem(0)).getVin());
        assertEquals("其他", ((VehicleStatus) models.getAdapter().getItem(2)).getVin());
    }

    @Test
    public void aTypedFrameNumberIsKept() {
        CarSettingActivity activity = Robolectric.buildActivity(CarSettingActivity.class).setup().get();
        activity.findViewById(R.id.carframe).performClick();
        assertEquals("手动输入 / 扫码输入 / 取消", StandIn.shown(activity.popupWindow.getContentView()));
        // takephoto is the manual-entry item; the typed number goes to both frameText and
        // carInfo's location field.
        activity.popupWindow.getContentView().findViewById(R.id.takephoto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.frameText)).setText("LFV1234567");
        StandIn.clickText(dialog.getWindow().getDecorView(), "确定");
        assertEquals("LFV1234567", activity.frameText.getText().toString());
        assertEquals("LFV1234567", activity.carInfo.getLocation());
    }

    @Test
    public void aScannedQrCodeBecomesTheFrameNumber() throws Exception {
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        Camera.Size size = capture.camera.getParameters().getPreviewSize();
        // The QR code is drawn as a square as tall as the preview, so it fits in the leftmost
        // columns of the frame.
        BitMatrix matrix = new QRCodeWriter().encode("LFV7654321", BarcodeFormat.QR_CODE, size.height, size.height);
        // A YUV 4:2:0 buffer is width*height luminance bytes plus half as many chroma bytes; for a
        // 640 by 480 preview, for example, that is 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane is written: dark modules become 0, and everything else,
                // including the columns past the square, becomes 255; the chroma bytes stay 0.
                frame[y * size.width + x] = (byte) (x < size.height && matrix.get(x, y) ? 0 : 255);
            }
        }
        // One delivered frame is enough for the capture screen to decode it and set RESULT_OK,
        // with the text in its result intent.
        shadowOf(capture.camera).invokePreviewCallback(frame);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent scanned = shadowOf(capture).getResultIntent();

        CarSettingActivity activity = Robolectric.buildActivity(CarSettingActivity.class).setup().get();
        activity.findViewById(R.id.carframe).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.choosephoto).performClick();
        // The capture result is fed back to a fresh setup screen whose scan entry, choosephoto,
        // started the capture, and the decoded text becomes the frame number.
        shadowOf(activity).receiveResult(StandIn.waitForStart(MipcaActivityCapture.class), Activity.RESULT_OK, scanned);
        assertEquals("LFV7654321", activity.frameText.getText().toString());
    }

    @Test
    public void submitSavesTheVehicleAndOpensTheMainScreen() throws Exception {
        CarSettingActivity activity = setupWithBrand("雅迪", "2");
        // Model and mileage are set directly on carInfo, skipping the model popup; the model name
        // is stored through setVin.
        activity.carInfo.setVin("冠能");
        activity.carInfo.setMileage("201");
        activity.findViewById(R.id.title_right).performClick();
        StandIn.waitForStart(MainActivity.class);
        assertEquals("冠能", server.vehicles.get(MyApp.bluetoothAddress).get("MODEL_NAME"));
        assertEquals("雅迪", server.vehicles.get(MyApp.bluetoothAddress).get("BRAND_NAME"));
        // Submit also writes a settings record for the box, with BLUE_TYPE and INDUCTION as
        // asserted here.
        assertEquals("广播蓝牙", server.settings.get(MyApp.bluetoothAddress).get("BLUE_TYPE"));
        assertEquals("1", server.settings.get(MyApp.bluetoothAddress).get("INDUCTION"));
    }

    @Test
    public void submitWithoutAModelIsRefused() throws Exception {
        CarSettingActivity activity = setupWithBrand("雅迪", "2");
        // With a brand but no model, submit is refused by toast and no vehicle record is written
        // for the box.
        activity.findViewById(R.id.title_right).performClick();
        assertEquals("请选择车的型号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.vehicles.get(MyApp.bluetoothAddress));
    }
}
