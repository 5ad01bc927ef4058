/*
 * Relays web view events to a host screen. Page load progress goes to ActivityInterface.loading,
 * and each console message is logged with its source, line and level before the default
 * WebChromeClient handling runs.
 */
package com.valsaro.fallbackloginsdk.fallbackloginwebview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import timber.log.Timber;

public class FallbackWebViewChromeClient extends WebChromeClient {
    public ActivityInterface activity;

    public interface ActivityInterface {
        void loading(int downloadProgress);
    }

    public FallbackWebViewChromeClient(ActivityInterface activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        Timber.v("JS CONSOLE: " + cm.sourceId() + "@" + cm.lineNumber() + ": " + cm.messageLevel() + ": " + cm.message());
        return super.onConsoleMessage(cm);
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // WebChromeClient reports progress from 0 to 100, and it is passed to the host unchanged.
        this.activity.loading(newProgress);
    }

}
