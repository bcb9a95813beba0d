/*
 * Asynchronous HTTP response handler for saving a device command: a success prints the response
 * body to standard output, and a failure goes only to the base handler with no user-facing
 * message.
 */
package aima.myapplication.com.carbaobiao.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CommandResultListener extends AsyncHttpResponseHandler {
    final HomePageFragment fragment;

    CommandResultListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        System.out.println("指令操作保存接口:" + response);
    }

    @Override
    public void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
    }
}
