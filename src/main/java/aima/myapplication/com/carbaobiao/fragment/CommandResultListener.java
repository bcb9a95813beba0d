package aima.myapplication.com.carbaobiao.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Callback for saving a command. On success it only prints the raw response after the base call.
 */
class CommandResultListener extends AsyncHttpResponseHandler {
    final HomePageFragment fragment;

    CommandResultListener(HomePageFragment paramHomePageFragment) {
        this.fragment = paramHomePageFragment;
    }

    @Override
    public void onSuccess(String paramString) {
        super.onSuccess(paramString);
        System.out.println("指令操作保存接口:" + paramString);
    }

    @Override
    public void onFailure(Throwable paramThrowable, String paramString) {
        // Failure adds nothing beyond the base call.
        super.onFailure(paramThrowable, paramString);
    }
}
