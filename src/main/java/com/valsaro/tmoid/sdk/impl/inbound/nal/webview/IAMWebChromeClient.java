/*
 * Forwards WebView page-load progress to an ActivityInterface supplied at construction and writes
 * each JavaScript console message to Timber at verbose level with its source, line and level.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import timber.log.Timber;

public class IAMWebChromeClient extends WebChromeClient {

    public interface ActivityInterface {
        void loading(int val);
    }

    public ActivityInterface activityInterface;

    public IAMWebChromeClient(ActivityInterface activityInterface) {
        super();
        this.activityInterface = activityInterface;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Timber.v("JS CONSOLE: " + consoleMessage.sourceId() + "@" + consoleMessage.lineNumber() + ": " + consoleMessage.messageLevel() + ": " + consoleMessage.message());
        // Still delegates to the superclass after logging so its default handling and return value
        // are kept.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress is passed through unchanged; WebChromeClient reports it on a 0 to 100 scale.
        activityInterface.loading(newProgress);
    }
}
