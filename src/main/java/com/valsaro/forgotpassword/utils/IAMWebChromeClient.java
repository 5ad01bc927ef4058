/*
 * Reports WebView page-load progress to the host activity and writes each JavaScript console
 * message to the verbose log.
 */
package com.valsaro.forgotpassword.utils;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import timber.log.Timber;

public class IAMWebChromeClient extends WebChromeClient {
    public ActivityInterface activityCallback = null;

    /**
     * Default constructor
     * @param activityInterface activity interface for callbacks to the activity
     */
    public IAMWebChromeClient(ActivityInterface activityInterface) {
        this.activityCallback = activityInterface;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Timber.v("JS CONSOLE: " + consoleMessage.sourceId() + "@" + consoleMessage.lineNumber() + ": " + consoleMessage.messageLevel() + ": " + consoleMessage.message());
        // The console line gets source, line number and level, and then default handling still
        // runs.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The progress (0 to 100) goes straight to activityCallback with no null check, so the
        // constructor must get a non-null ActivityInterface.
        activityCallback.loading(newProgress);
    }

    public interface ActivityInterface {
        void loading(int progress);
    }

}
