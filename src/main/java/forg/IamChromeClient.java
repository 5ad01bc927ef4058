/*
 * Forwards page-load progress from a WebView to the listener given at construction, and logs each
 * JavaScript console message with its source, line, level and text before default handling. The
 * listener is stored as ChromeCallback and cast back to WebViewActivity.ProgressListener on each
 * progress update.
 */
package forg;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.webview.WebViewActivity;

public final class IamChromeClient extends WebChromeClient {

    public final ChromeCallback listener;

    public IamChromeClient(WebViewActivity.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage cm) {
        AsdkLog.v("JS CONSOLE: "+cm.sourceId()+"@"+cm.lineNumber()+": "+cm.messageLevel()+": "+cm.message());
        return super.onConsoleMessage(cm);
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        ((WebViewActivity.ProgressListener) listener).onProgressChanged(newProgress);
    }

    public interface ChromeCallback {

    }
}
