/*
 * Common base activity that most screens extend. onCreate registers a local broadcast receiver,
 * which onDestroy unregisters, and starts a background version check when updates are enabled and
 * a network is up. onResume requests any missing runtime permissions. A denial is answered in
 * onRequestPermissionsResult with a settings dialog. The update path goes showUpdateDialog →
 * DownloadThread → downloadApk. downloadApk reports progress through messageHandler. Installing
 * needs the unknown-sources permission, which goes through openInstallSourcesSettings and
 * onActivityResult (request code 121).
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class BaseActivity extends FragmentActivity {

    /**
     * Set to this activity in onCreate; several helpers use it, so they must not run before
     * onCreate.
     */
    protected Context context;

    protected BaseReceiver stateReceiver;

    JSONObject versionInfo;

    private static String[] installPermissions = {
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };

    int version = 0;

    int updateFlag = 0;

    String updateContent = "新版本更新内容";

    String latestVersion = "";

    Dialog progressDialog;

    String apkPath = "";

    ProgressBar downloadProgress;

    TextView progressText;



    public static int downloadPercent;



    Handler progressHandler = new ProgressHandler(this);

    Intent installIntent;


    /**
     * The dialog cannot be dismissed by back or by an outside tap, so one of the two buttons must
     * be chosen.
     */
    void showMissingPermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。");
        builder.setNegativeButton("取消",new CancelExitListener(this));
        builder.setPositiveButton("设置",new RetryClickListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    private Handler messageHandler = new DownloadHandler(this);

    /**
     * Status codes sent by downloadApk: 1 carries a percentage in arg1, 2 marks completion with
     * arg1 0, and -1 (sent separately) carries the exception text under "error".
     */
    private void sendProgress(int status, int progress){
        Message message = new Message();
        message.what = status;
        message.arg1 = progress;
        messageHandler.sendMessage(message);
    }

    protected String[] requiredPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA
    };
    /**
     * Starts true and is cleared only after a denial, so from then on onResume stops asking again.
     */
    private boolean permissionsPending = true;

    /**
     * Request code 0 here is the one onRequestPermissionsResult checks for.
     */
    private void requestPermissions(String... permissions){
        List<String> notGranted = findDeniedPermissions(permissions);
        if (notGranted != null && notGranted.size() > 0){
            ActivityCompat.requestPermissions(this, notGranted.toArray(new String[notGranted.size()]), 0);
        }

    }
    /**
     * An empty results array returns true, so a request cancelled with no results does not trigger
     * the missing-permission dialog.
     */
    private boolean allGranted(int[] grantResults){
        boolean flag = true;
        for (int result:grantResults
             ) {
            if (result != PackageManager.PERMISSION_GRANTED){
                flag = false;
                break;
            }
        }
        return flag;
    }
    /**
     * A permission is listed when it is not granted, or when it is granted but
     * shouldShowRequestPermissionRationale still returns true for it.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> notGrantedPermissions = new ArrayList();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    notGrantedPermissions.add(permission);
                }
            } else {
                notGrantedPermissions.add(permission);
            }
        }

        return notGrantedPermissions;
    }

    void openAppDetailsSettings(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        startActivity(intent);
    }

    void openInstallSourcesSettings(){
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // 121 is the request code matched in onActivityResult, which checks the install permission
        // again after the user returns.
        startActivityForResult(intent, 121);
    }

    /**
     * Returns -1 when the package is not installed; the lookup exception is swallowed.
     */
    public int getVersionCode(Context context, String packageName) {
        int versionCode = -1;

        try {
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }



    public void onDownloadStatus(int status) {

    }

    /**
     * Runs on the calling thread (DownloadThread in showUpdateDialog), streams the body in 1 KB
     * chunks to aima.apk in external storage, and reports progress after every chunk. The
     * percentage is computed in long: for a 40,000,000-byte file, cur 30,000,000 × 100 would
     * overflow an int, but gives 75 here.
     */
    public void downloadApk(String link){
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(link);

        HttpResponse response = null;
        try {
            response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            int size = (int)entity.getContentLength();
            InputStream inputStream = entity.getContent();
            FileOutputStream fileOutputStream = null;
            if (inputStream != null) {
                File apkFile = new File(Environment.getExternalStorageDirectory(), "aima.apk");
                fileOutputStream = new FileOutputStream(apkFile);
                byte[] buffer = new byte[1024];
                int len = 0;
                int cur = 0;
                while ((len = inputStream.read(buffer)) != -1){
                    fileOutputStream.write(buffer, 0, len);
                    cur = cur + len;
                    // A reply without a length (size -1) gives no percentage.
                    if (size > 0) sendProgress(1, (int) (cur * 100L / size));
                }
            }

            sendProgress(2, 0);
            fileOutputStream.flush();
            if(fileOutputStream != null){
                fileOutputStream.close();
            }
        } catch (Exception e) {
            // Any failure, network or file, ends here; the handler gets status -1 with the
            // exception text.
            Message message = messageHandler.obtainMessage(-1);
            message.getData().putString("error", e.toString());
            messageHandler.sendMessage(message);
        }
    }



    public void onDataReceived(byte[] bytes) {

    }


    /**
     * True only when an active network exists, reports isConnected and is in state CONNECTED; a
     * null ConnectivityManager gives false.
     */
    public boolean isNetworkAvailable(Context context){
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()){
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED){
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Blocking GET with an 8-second connect timeout. Lines are joined without separators and then
     * parsed as one JSON object. Any failure, whether network, read or parse, returns null, so
     * callers must null-check.
     */
    public JSONObject fetchJson(String link){
        JSONObject jsonObject = null;
        HttpClient httpClient = new DefaultHttpClient();
        StringBuilder stringBuilder = new StringBuilder();
        HttpGet httpGets = new HttpGet(link);
        try{
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),8000);
            HttpResponse httpResponse = httpClient.execute(httpGets);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
            String line = bufferedReader.readLine();
            while (line != null){
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }
            bufferedReader.close();
            String string = stringBuilder.toString();
            jsonObject = new JSONObject(string);
        }catch (Exception e){
            System.out.println("异常-》下载转化JSON");
        }
        return jsonObject;
    }

   /**
    * Builds the progress dialog, stores its bar, text and dialog in fields for later updates, and
    * starts the download thread right away.
    */
   public void showUpdateDialog(){
         LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_loadapk,null);
         downloadProgress = (ProgressBar) linearLayout.findViewById(R.id.down_pb);
         progressText = (TextView) linearLayout.findViewById(R.id.tv);
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setView(linearLayout);
         builder.setTitle("版本更新进度提示");
         builder.setNegativeButton("后台下载",new StartVersionServiceListener(this));
         progressDialog = builder.show();
         new DownloadThread(this).start();
    }



    public void onErrorStatus(int status) {

    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the install-sources settings (121) is handled. The install
        // intent is started only if the permission is now held and some activity resolves
        // installIntent.
        if (resultCode == RESULT_OK){
            if (requestCode == 121){
                boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission){
                    ToastUtil.showToast(context, "请打开安装未知应用权限");
                }else{
                    if (context.getPackageManager().queryIntentActivities(installIntent, 0).size() > 0){
                        context.startActivity(installIntent);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // context must be assigned before the receiver is registered and before the update check,
        // which both use it.
        context = this;
        stateReceiver = new BaseReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("baobiao.myapplication.com.carbaobiao.DATA");
        intentFilter.addAction("baobiao.myapplication.com.carbaobiao.STATE");
        // Receives Bluetooth adapter state changes plus the two app-defined DATA and STATE
        // actions; onDestroy unregisters with the same manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(stateReceiver, intentFilter);

        
        if (AppState.updateEnabled && isNetworkAvailable(context)){
            // The installed version code is stored before VersionCheckThread starts.
            version = getVersionCode(context, "aima.myapplication.com.carbaobiao");
            new VersionCheckThread(this).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(stateReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled. After a denial, permissionsPending is cleared so
        // onResume does not ask again each time the dialog sends the user away and back.
        if (requestCode == 0 && !allGranted(grantResults)){
            showMissingPermissionDialog();
            permissionsPending = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //申请permission
        if (permissionsPending) {
            // Runs on every resume while pending, so permissions granted or revoked in settings
            // are checked again.
            requestPermissions(requiredPermissions);
        }



    }
}
