/*
 * Fragment for filing a fault report. It fills the phone field from preferences and starts a
 * location fix with the AMap client. The user can pick images, each of which is compressed and
 * uploaded, and thumbnails appear in two rows. On submit it validates the form and posts the
 * report. Helper classes receive this fragment and work through its fields: selectedPaths drives
 * the thumbnail layout, while pictureName and the coordinates are read at submit time. The
 * broadcast receiver registered in onCreateView and the location client are both released in
 * onDestroy.
 */
package aima.myapplication.com.carbaobiao.fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.DisplayUtils;
import aima.myapplication.com.carbaobiao.utils.ImageUtils;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 故障申报
 */

public class FaultDeclareFragmnet extends BaseFragment {

    @Bind(R.id.phone2xText)
    EditText mPhone;
    @Bind(R.id.address)
    EditText mAddress;
    @Bind(R.id.descript)
    EditText descript;
    @Bind(R.id.apply)
    Button applyButton;
    @Bind(R.id.image_layout)
    LinearLayout linearLayout;
    @Bind(R.id.image_layout1)
    LinearLayout linearLayout1;
    @Bind(R.id.address2x)
    TextView mAddress2x;

    Intent intent;
    /**
     * Replaced by each picker result; refreshPictureViews lays out thumbnails from this list
     * alone.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    private List<String> pictureList = new ArrayList<>();
    ImageView addImageView;
    LinearLayout.LayoutParams layoutParams;
    /**
     * Reset to "" before each batch of uploads and sent as PICTURE_NAME when the report is
     * submitted.
     */
    String pictureName = "";
    String phone;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * longitude and latitude are sent as whatever they hold at submit time, which is 0.0 if
     * nothing has assigned them.
     */
    double longitude;
    double latitude;
    /**
     * Edge length in pixels of each square thumbnail and of the add tile.
     */
    int imageSize;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fargment_fault_declare, null);
        ButterKnife.bind(this, view);
        intent = new Intent();
        addImageView = new ImageView(context);
        addImageView.setId(R.id.action0);

        // Integer division. For example, a 1080-pixel-wide screen gives (1080 - 100) / 4 = 245
        // pixels.
        imageSize = (DisplayUtils.getDisplayMetrics(context).widthPixels - 100) / 4;

        layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        // Margins are raw pixels, 20 on the left and 10 on top, not density-independent units.
        layoutParams.setMargins(20, 10, 0, 0);
        addImageView.setImageDrawable(getResources().getDrawable(R.mipmap.addpicture2x));
        addImageView.setLayoutParams(layoutParams);
        addImageView.setOnClickListener(new ImagePickClickListener(this));
        // At first the top row holds only the add tile.
        linearLayout.addView(addImageView);

        // Registered on the host activity, so onDestroy must unregister the same receiver from
        // that activity or it leaks.
        getActivity().registerReceiver(actionReceiver, createFilter());

        phone = SharedPrefs.getInstance().getString("phone", "");
        mPhone.setText(phone);
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        locationClient.setLocationOption(locationOption);
        // The fix starts as soon as the view is created, and results go to locationListener.
        locationClient.startLocation();
        locationOption.setOnceLocation(true);

        return view;
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener, the handler and
     * the receiver already exist when onCreateView uses them.
     */
    public AMapLocationListener locationListener = new FaultLocationListener(this);

    Handler handler = new FaultHandler(this);

    /*
   * 根据结果码，进筛选要进行的操作
   * 当resultCode为-1时，操作成功（RESULT_OK）则进行从相册选择图片的操作
   * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only RESULT_OK is handled, so a cancelled pick leaves selectedPaths and the thumbnails
        // as they were.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // getStringArrayListExtra returns null when the result has no such extra.
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    //有图片选中
                    if(selectedPaths != null) {
                        pictureName = "";
                        for(int i = 0; i < selectedPaths.size(); i++) {
                            // The loading popup is shown once per selected path, just before that
                            // path's upload starts.
                            LoadingPopup.show("正在加载", context);
                            try {
                                // Each upload is asynchronous, so the loop does not wait. All
                                // uploads run at once and may finish in any order.
                                uploadPicture(selectedPaths.get(i));
                            } catch (Exception e) {
                                // A failure for one path is only printed, and the remaining paths
                                // are still uploaded.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A result without the extra picked nothing.
                        selectedPaths = new ArrayList<>();
                    }
                    // Runs on both branches, so the thumbnails are rebuilt even when nothing was
                    // picked.
                    loadPictures();

            }
        }
    }

    /**
     * Compression runs on a new background thread. Views must still be changed only on the main
     * thread, never from this worker.
     */
    private void loadPictures() {
        new Thread(new CompressImagesTask(this)).start();
    }

    /**
     * Rebuilds both thumbnail rows from selectedPaths. With 0 to 2 paths, all thumbnails plus the
     * add tile go in the top row. With 3 or more, the second row is shown, the first four
     * thumbnails fill the top row and the rest go below, and the add tile is not re-added. For
     * example, 5 paths give 4 on top, 1 below and no add tile.
     */
    final void refreshPictureViews() {
        // Both rows are cleared first so repeated calls do not stack tiles. Clearing also detaches
        // addImageView, which can have only one parent at a time.
        linearLayout.removeAllViews();
        linearLayout1.removeAllViews();
        if (selectedPaths.size() < 3) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                ImageView imageView = new ImageView(context);
                linearLayout.addView(imageView, layoutParams);
                File imgFile = new File(selectedPaths.get(i));
                // Picasso loads asynchronously, resizes to a square of imageSize with center crop,
                // and shows default_error if the file cannot be read.
                Picasso.with(context).load(imgFile).error(R.mipmap.default_error).resize(imageSize, imageSize).centerCrop().into(imageView);
            }
            if (selectedPaths.size() < 4) {
                linearLayout.addView(addImageView, layoutParams);
            } else {
                linearLayout1.setVisibility(View.VISIBLE);
                linearLayout1.addView(addImageView, layoutParams);
            }
        } else {
            linearLayout1.setVisibility(View.VISIBLE);
            for (int i = 0; i < selectedPaths.size(); i++) {
                ImageView imageView = new ImageView(context);
                if (i < 4) {
                    linearLayout.addView(imageView, layoutParams);
                } else linearLayout1.addView(imageView, layoutParams);
                File imgFile = new File(selectedPaths.get(i));
                Picasso.with(context).load(imgFile).error(R.mipmap.default_error).resize(imageSize, imageSize).centerCrop().into(imageView);

            }
            if(selectedPaths.size() < 3) linearLayout1.addView(addImageView, layoutParams);
        }
    }

    /**
     * Collects the three form fields, the saved member and vehicle identifiers, the coordinates, a
     * fixed TYPE of "1", the uploaded picture name and today's date into one POST body.
     */
    public RequestParams buildFaultParams() {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        // VEHICLE_ID carries the Bluetooth address loaded into MyApp at startup.
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        params.put("PHONE", mPhone.getText().toString());
        params.put("CONTENT", descript.getText().toString());
        params.put("LOCATION", mAddress.getText().toString());
        // String.valueOf turns an unset coordinate into "0.0".
        params.put("LON", String.valueOf(longitude));
        params.put("LAT", String.valueOf(latitude));
        params.put("TYPE", "1");
        System.out.println("PICTURE_NAME =" + pictureName);
        params.put("PICTURE_NAME", pictureName);
        // Day precision only, formatted in the default time zone.
        params.put("RECORD_DATE", currentDate());
        System.out.println("电话" + mPhone.getText().toString() + "故障 " + descript.getText().toString() + "地址 " + mAddress.getText().toString() + "经度" + String.valueOf(longitude) + "纬度" + String.valueOf(latitude));
        return params;
    }

    /*
    * 构造上传图片是的参数
    * 返回参数列表，包括  file 和 userPhoneId
    * */
    public RequestParams buildPictureParams(String targetPath) {
        RequestParams params = new RequestParams();
        String path = ImageUtils.compressImageFile(targetPath);
        File imgFile = new File(path);
        try {
            System.out.println("file=" + imgFile);
            if (imgFile.exists() && imgFile.length() > 0) {
                params.put("file", imgFile);
                params.put("userPhoneId", MyApp.memberId);
            }
        } catch (FileNotFoundException e) {
            // A FileNotFoundException from attaching the file is only printed, and the params come
            // back without the file.
            e.printStackTrace();
        }
        return params;
    }

    /*
    * 提交故障申报的数据
    * */
    public void submitFault() {
        // A new client is created per submission, and the server response is handled by
        // SaveBreakCallback.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(ApiUrls.saveBreakUrl, buildFaultParams(), new SaveBreakCallback(this));
    }

    //上传图片
    public void uploadPicture(String targetPath) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The upload response is handled by UploadImageCallback, one callback per picked image.
        client.post(ApiUrls.saveImageUrl, buildPictureParams(targetPath), new UploadImageCallback(this));
    }


    private String currentDate() {
        // A new formatter is created per call, because SimpleDateFormat must not be shared across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    private IntentFilter createFilter() {
        IntentFilter itFilter = new IntentFilter();
        // Only this one action reaches actionReceiver.
        itFilter.addAction(BroadcastActions.clickAction);
        return itFilter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView and also releases the location client
        // started there.
        getActivity().unregisterReceiver(actionReceiver);
        locationClient.onDestroy();
    }

    /**
     * The same instance must be passed to both registerReceiver and unregisterReceiver.
     */
    private final BroadcastReceiver actionReceiver = new FaultResetReceiver(this);

    @OnClick(R.id.apply)
    void setData() {
        new HashMap<>();
        if (TextUtils.isEmpty(mPhone.getText().toString()) || mPhone.getText().length() != 11 || mPhone.getText().toString() == "") {
            ToastUtil.showToast(context, "请输入正确手机号");
        } else if (TextUtils.isEmpty(mAddress.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入地址");
        } else if (TextUtils.isEmpty(descript.getText().toString().trim())) {
            ToastUtil.showToast(context, "请描述故障现象");
        } else {
            LoadingPopup.show("正在加载", context);
            submitFault();
        }
    }
}
