package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the weather results 110, 111 and 112 from WeatherFetchThread, plus codes 1 and 2.
 */
class WeatherHandler extends Handler {
    final HomePageFragment fragment;

    WeatherHandler(HomePageFragment paramHomePageFragment) {
        this.fragment = paramHomePageFragment;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        switch (paramMessage.what) {
            default:
                return;
            case 110:
                JSONArray localJSONArray = (JSONArray) paramMessage.obj;
                try {
                    // Only the first forecast entry is used. An empty array throws here, and the
                    // views stay unchanged.
                    String str1 = localJSONArray.getString(0);
                    JSONObject localJSONObject = localJSONArray.getJSONObject(0);
                    String str2 = localJSONObject.getString("high");
                    String str3 = localJSONObject.getString("type");
                    System.out.println("天气" + str1 + " " + str2 + " " + str3);
                    this.fragment.mWeather.setText(str3);
                    this.fragment.mDayTemp.setText(str2);
                    System.out.println("当前城市：" + str3 + "  " + str2);
                    // Exact matches are tried first, then substring matches. The first match wins.
                    if (str3.equals("晴")) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.sunny);
                        return;
                    }
                    if (str3.equals("多云")) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.cloudy);
                        return;
                    }
                    if (str3.equals("雾")) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.cloudy);
                        return;
                    }
                    // Snow is checked before overcast and rain, so a type containing both shows
                    // the snow icon.
                    if (str3.indexOf("雪") > -1) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.snow);
                        return;
                    }
                    if (str3.indexOf("阴") > -1) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.overcast);
                        return;
                    }
                    // 阵雨也含“雨”，须先判断
                    if (str3.indexOf("阵雨") > -1) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.shower);
                        return;
                    }
                    if (str3.indexOf("雨") > -1) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.rain);
                        return;
                    }
                    // Any type not matched above falls back to the cloudy icon.
                    this.fragment.mdayTempImage.setImageResource(R.mipmap.cloudy);
                } catch (Exception localException2) {
                    localException2.printStackTrace();
                }
                return;

            case 1:
                // When the map is ready nothing happens. Otherwise the user is asked to try again.
                if (!HomePageFragment.sMapReady) {
                    ToastUtil.showToast(this.fragment.context, R.string.again_start);
                    return;
                }
                break;

            case 111:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.fragment.getActivity(), "城市无效", 0).show();
                return;
            case 112:
                Toast.makeText(this.fragment.getActivity(), "网络无效", 0).show();
                return;
            case 2:
                HomePageFragment.sLocationPrompted = false;
                return;
        }
    }
}
