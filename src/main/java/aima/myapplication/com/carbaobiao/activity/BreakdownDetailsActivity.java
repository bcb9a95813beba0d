/*
 * Shows details of one fault. Its type text arrives in the intent extra "i"; it is shown as the
 * description and used to pick a matching illustration.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BreakdownDetailsActivity extends BaseActivity{

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tipsTextView_broken_tips)
    TextView mDesc;

    @Bind(R.id.brokenCar_broken_tips)
    ImageView mImage;

    @OnClick(R.id.title_left)
    void setFish(){
        finish();
    }


    String brokenType;
    /**
     * The text is compared with three string resources (brake, speed, control) in order. The first
     * match sets the image, and text that matches none leaves the layout's default image.
     */
    void setBrokenImage(){
        if (brokenType.equals(getResources().getString(R.string.brake_broken))){
            mImage.setImageResource(R.mipmap.car_brake);
        }else if (brokenType.equals(getResources().getString(R.string.speed_broken))){
            mImage.setImageResource(R.mipmap.car_speed);
        }else if (brokenType.equals(getResources().getString(R.string.control_broken))){
            mImage.setImageResource(R.mipmap.car_control);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_breakdowndetails);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("故障详情");
        // This value is both displayed and matched in setBrokenImage, so it must equal one of the
        // resource strings exactly to get an image.
        brokenType = getIntent().getStringExtra("i");
        mDesc.setText(brokenType);
        setBrokenImage();
    }
}
