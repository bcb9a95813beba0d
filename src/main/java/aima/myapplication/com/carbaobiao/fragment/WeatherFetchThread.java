package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.StreamUtil;

import android.os.Message;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the forecast for fragment.locality off the main thread and reports through
 * fragment.handler: 110 with the forecast array, 111 when desc is not "OK", and 112 on any
 * exception.
 */
class WeatherFetchThread extends Thread {
    final HomePageFragment fragment;

    WeatherFetchThread(HomePageFragment paramHomePageFragment) {
        this.fragment = paramHomePageFragment;
    }

    @Override
    public void run() {
        try {
            // The city is URL-encoded as UTF-8 so Chinese names survive the query string. The full
            // URL is also kept in lastState.
            this.fragment.lastState = ("http://wthrcdn.etouch.cn/weather_mini?city=" + URLEncoder.encode(this.fragment.locality, "UTF-8"));
            HttpURLConnection localHttpURLConnection = (HttpURLConnection) new URL(this.fragment.lastState).openConnection();
            localHttpURLConnection.setConnectTimeout(5000);
            localHttpURLConnection.setRequestMethod("GET");
            // Only a 200 response posts a message. Any other status ends the thread without
            // sending one.
            if (localHttpURLConnection.getResponseCode() == 200) {
                String str = StreamUtil.readString(localHttpURLConnection.getInputStream());
                JSONObject localJSONObject = new JSONObject(str);
                if ("OK".equals(localJSONObject.getString("desc"))) {
                    JSONArray localJSONArray = localJSONObject.getJSONObject("data").getJSONArray("forecast");
                    Message localMessage1 = Message.obtain();
                    localMessage1.obj = localJSONArray;
                    localMessage1.what = 110;
                    this.fragment.handler.sendMessage(localMessage1);
                } else {
                    Message localMessage2 = Message.obtain();
                    localMessage2.what = 111;
                    this.fragment.handler.sendMessage(localMessage2);
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            Message localMessage3 = Message.obtain();
            localMessage3.what = 112;
            this.fragment.handler.sendMessage(localMessage3);
            return;
        }
    }
}
