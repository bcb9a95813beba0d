/*
 * WebView client for the contact page: links open in the same WebView, and each finished page load
 * calls the activity's loadImageFitScript.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContactUsWebViewClient extends WebViewClient {
    final ContactUsActivity activity;

    ContactUsWebViewClient(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // keep navigation inside this WebView
        view.loadUrl(url);
        // Returning true tells the WebView the app has handled the URL itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // This runs after every finished load, including pages reached through followed links.
        activity.loadImageFitScript();
    }
}
