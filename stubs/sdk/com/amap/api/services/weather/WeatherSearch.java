/*
 * Stand-in for the Amap SDK (not served by any registry here): only the members the app calls.
 */
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the weather service for the query city's live weather on a background thread and reports
 * it on the main thread: code 1000 with the result, 1802 when the service cannot be reached, 1901
 * when it does not know the city.
 */
public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    /**
     * Ignores the query's type and always answers through onWeatherLiveSearched, using the first
     * forecast entry's values as the live weather. Amap's search answers a forecast query through
     * onWeatherForecastSearched instead.
     */
    public void searchWeatherAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalWeatherLiveResult result = null;
                int code;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("http://wthrcdn.etouch.cn/weather_mini?city="
                            + URLEncoder.encode(query.city == null ? "" : query.city, "UTF-8")).openConnection();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    JSONObject reply = new JSONObject(out.toString("UTF-8"));
                    if ("OK".equals(reply.optString("desc"))) {
                        JSONObject today = reply.getJSONObject("data").getJSONArray("forecast").getJSONObject(0);
                        result = new LocalWeatherLiveResult(new LocalWeatherLive(today.getString("type"),
                                today.getString("temperature")));
                        code = 1000;
                    } else {
                        code = 1901;
                    }
                } catch (Exception e) {
                    code = 1802;
                }
                final LocalWeatherLiveResult found = result;
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onWeatherLiveSearched(found, rCode);
                    }
                });
            }
        }).start();
    }
}
