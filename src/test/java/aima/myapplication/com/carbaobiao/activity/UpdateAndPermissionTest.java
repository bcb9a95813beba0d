/*
 * Tests the version check and the permission prompt that LoginActivity runs. With the server's
 * default version code 1 no offer is made. updateOffer clears the static AppState.dialogShowing
 * flag, publishes version code 2, builds LoginActivity and waits for the offer dialog. Accepting
 * downloads the APK and ends in an ACTION_VIEW install intent. The second dialog's negative button
 * instead starts VersionService, whose notification follows the static
 * BaseActivity.downloadPercent.
 */
package aima.myapplication.com.carbaobiao.activity;

import static aima.myapplication.com.carbaobiao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.StandIn;
import aima.myapplication.com.carbaobiao.service.VersionService;
import aima.myapplication.com.carbaobiao.utils.AppState;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndPermissionTest {
    private VendorServer server;
    private LoginActivity login;

    @Before
    public void standIn() throws Exception {
        server = StandIn.server();
    }

    private AlertDialog updateOffer() throws Exception {
        // The flag is static, so it is cleared first so that a value left by an earlier test
        // cannot stop the offer from showing.
        AppState.dialogShowing = false;
        server.publishVersion(2, "2.0");
        // Kept in a field so a test can change the activity's apkPath before accepting.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Install permission is granted up front so that accepting reaches the install intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AlertDialog offer = updateOffer();
        assertEquals("2.0版本更新内容", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = StandIn.waitForIntent(next -> Intent.ACTION_VIEW.equals(next.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands as aima.apk in external storage and holds the published content.
        File apk = new File(Environment.getExternalStorageDirectory(), "aima.apk");
        assertEquals("APK 2.0", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aFailedDownloadToastsItsError() throws Exception {
        AlertDialog offer = updateOffer();
        // Pointing apkPath at a local port where the connection is refused makes the download
        // fail, and the error message reaches a toast.
        login.apkPath = "http://127.0.0.1:1/carbaobiao.apk";
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("refused"));
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // versionInfo is the server's answer; at version code 1 no dialog appears.
        waitFor(() -> login.versionInfo != null);
        waitFor(() -> true);
        assertEquals(1, login.versionInfo.getInt("VERSION_CODE"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aBackgroundDownloadPostsItsNotification() throws Exception {
        final AlertDialog offer = updateOffer();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting brings up a second dialog, and its negative button starts VersionService.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VersionService.class.getName(), started.getComponent().getClassName());
        // The service reads the static downloadPercent: at 0 it posts one notification showing 0%,
        // and once the value is set to 100 that notification is removed.
        BaseActivity.downloadPercent = 0;
        Robolectric.buildService(VersionService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("正在下载新版本：0%", shadowOf(shadowOf(notifications).getNotification(0)).getContentText().toString());
        BaseActivity.downloadPercent = 100;
        StandIn.waitFor(() -> shadowOf(notifications).size() == 0);
    }

    @Test
    public void aRefusedPermissionOffersTheAppsSettings() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Refuses every permission the activity asked for, under the same request code; the
        // resulting prompt's positive button opens this app's details page in Settings.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode, asked, refused);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("缺少必要权限"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = StandIn.waitForIntent(next -> Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction()));
        assertEquals("package:" + login.getPackageName(), settings.getData().toString());
    }
}
