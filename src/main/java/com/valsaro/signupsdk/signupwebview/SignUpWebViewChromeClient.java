/*
 * Chrome client for the sign-up webview. It writes JavaScript console messages to the verbose log
 * and forwards page load progress to the host through ActivityInterface.
 */
package com.valsaro.signupsdk.signupwebview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import timber.log.Timber;

public class SignUpWebViewChromeClient extends WebChromeClient {
    public ActivityInterface activityInterface;
    public SignUpWebViewChromeClient( ActivityInterface activityInterface){
        this.activityInterface = activityInterface;
    }

    public interface ActivityInterface {
        void loading(int progress);
    }


    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        // Logs the source, line, level and text, then falls back to the default handling.
        Timber.v("JS CONSOLE: " + cm.sourceId() + "@" + cm.lineNumber() + ": " + cm.messageLevel() + ": " + cm.message());
        return super.onConsoleMessage(cm);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Passes progress through unchanged (0 to 100), so activityInterface must be non-null by
        // the time pages load.
        activityInterface.loading(newProgress);

    }

}
