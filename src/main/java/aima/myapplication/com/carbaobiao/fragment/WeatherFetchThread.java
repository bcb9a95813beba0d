/*
 * Background fetch of the weather forecast for the fragment's current locality. It builds the
 * query URL, issues a GET and reports through the fragment's handler. Message 110 carries the
 * forecast array, 111 means the service's desc was not OK, and 112 means an exception was thrown.
 * WeatherHandler turns these codes into views and toasts.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.StreamUtil;

import android.os.Message;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

class WeatherFetchThread extends Thread {
    final HomePageFragment fragment;

    WeatherFetchThread(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // The city is URL-encoded as UTF-8 so Chinese names survive the query string. The full
            // URL is also kept in weatherUrl.
            this.fragment.weatherUrl = ("http://wthrcdn.etouch.cn/weather_mini?city=" + URLEncoder.encode(this.fragment.locality, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL(this.fragment.weatherUrl).openConnection();
            // Only the connect phase is bounded, to 5000 ms.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            // A non-200 status sends no message at all, so the handler hears nothing from that
            // fetch.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String str = StreamUtil.readString(connection.getInputStream());
                JSONObject jsonObject = new JSONObject(str);
                if ("OK".equals(jsonObject.getString("desc"))) {
                    // Only the forecast array under data is passed on; WeatherHandler reads its
                    // first entry.
                    JSONArray forecasts = jsonObject.getJSONObject("data").getJSONArray("forecast");
                    Message message = Message.obtain();
                    message.obj = forecasts;
                    message.what = 110;
                    this.fragment.handler.sendMessage(message);
                } else {
                    Message message = Message.obtain();
                    message.what = 111;
                    this.fragment.handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Network, encoding and JSON errors all map to 112, including a null locality, since
            // URLEncoder.encode throws on null.
            Message message = Message.obtain();
            message.what = 112;
            this.fragment.handler.sendMessage(message);
            return;
        }
    }
}
