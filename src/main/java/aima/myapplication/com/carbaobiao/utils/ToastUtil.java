/*
 * Shows short toasts from a string or from a string resource. showError appends the error code to
 * a fixed prefix, so code 1802 is shown as that prefix followed by 1802.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a failed map or weather query by its error code.
     */
    public static void showError(Context context, int code) {
        showToast(context, "查询失败，错误码：" + code);
    }
}
