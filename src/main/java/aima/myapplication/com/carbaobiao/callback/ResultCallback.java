package aima.myapplication.com.carbaobiao.callback;

public interface ResultCallback {
    void onResult(boolean success, String data, boolean fault);
}
