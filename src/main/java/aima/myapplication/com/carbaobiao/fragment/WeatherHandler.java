/*
 * Handles the weather fetch results and a few home page signals. Message 110 fills the weather and
 * high-temperature views from the first forecast entry and picks an icon from its type. Messages
 * 111 and 112 show invalid-city and network toasts, 1 shows a restart prompt when the map isn't
 * ready, and 2 clears the location-prompted flag; other codes are ignored.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

class WeatherHandler extends Handler {
    final HomePageFragment fragment;

    WeatherHandler(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
            case 110:
                // The cast relies on WeatherFetchThread putting a JSONArray in obj for code 110.
                JSONArray forecasts = (JSONArray) msg.obj;
                try {
                    // The first entry is read once as raw text, which is only logged, and again as
                    // an object for its high and type fields.
                    String forecast = forecasts.getString(0);
                    JSONObject jsonObject = forecasts.getJSONObject(0);
                    String high = jsonObject.getString("high");
                    String type = jsonObject.getString("type");
                    System.out.println("天气" + forecast + " " + high + " " + type);
                    this.fragment.mWeather.setText(type);
                    this.fragment.mDayTemp.setText(high);
                    System.out.println("当前城市：" + type + "  " + high);
                    // Checks run in order and the first match wins: exact 晴, 多云 and 雾 come first,
                    // then substring checks, so 小雪 gets the snow icon and any type containing 阴
                    // gets overcast.
                    if (type.equals("晴")) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.sunny);
                        return;
                    }
                    if (type.equals("多云")) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.cloudy);
                        return;
                    }
                    if (type.equals("雾")) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.cloudy);
                        return;
                    }
                    // A type holding both 雪 and 雨, such as 雨夹雪, gets the snow icon because this
                    // check comes before the rain checks.
                    if (type.indexOf("雪") > -1) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.snow);
                        return;
                    }
                    if (type.indexOf("阴") > -1) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.overcast);
                        return;
                    }
                    // 阵雨也含“雨”，须先判断
                    if (type.indexOf("阵雨") > -1) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.shower);
                        return;
                    }
                    if (type.indexOf("雨") > -1) {
                        this.fragment.mdayTempImage.setImageResource(R.mipmap.rain);
                        return;
                    }
                    // Any type not matched above, for example 霾, falls back to the cloudy icon.
                    this.fragment.mdayTempImage.setImageResource(R.mipmap.cloudy);
                } catch (Exception e) {
                    // An empty array or a missing high or type key lands here before any view is
                    // set, so the previous weather stays on screen.
                    e.printStackTrace();
                }
                return;

            case 1:
                if (!HomePageFragment.sMapReady) {
                    ToastUtil.showToast(this.fragment.context, R.string.again_start);
                    return;
                }
                // When the map is ready, code 1 does nothing further.
                break;

            case 111:
                Toast.makeText(this.fragment.getActivity(), "城市无效", Toast.LENGTH_SHORT).show();
                return;
            case 112:
                Toast.makeText(this.fragment.getActivity(), "网络无效", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // sLocationPrompted is static, so this reset applies to every HomePageFragment
                // instance.
                HomePageFragment.sLocationPrompted = false;
                return;
        }
    }
}
