package aima.myapplication.com.carbaobiao.fragment;

import com.a.a.a.f;

/**
 * Callback for saving a command. On success it only prints the raw response after the base call.
 */
class CommandResultListener extends f {
    final HomePageFragment fragment;

    CommandResultListener(HomePageFragment paramHomePageFragment) {
        this.fragment = paramHomePageFragment;
    }

    @Override
    public void a(String paramString) {
        super.a(paramString);
        System.out.println("指令操作保存接口:" + paramString);
    }

    @Override
    public void a(Throwable paramThrowable, String paramString) {
        // Failure adds nothing beyond the base call.
        super.a(paramThrowable, paramString);
    }
}
