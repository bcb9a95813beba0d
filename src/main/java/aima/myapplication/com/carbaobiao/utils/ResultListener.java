package aima.myapplication.com.carbaobiao.utils;

public interface ResultListener {
	abstract void onResult(String content);
}
