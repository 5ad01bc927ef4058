/*
 * Relays WebView page-load progress to a ProgressListener and writes each JavaScript console
 * message, with its source, line and level, to the verbose log.
 */
package action;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

public final class ProgressWebChromeClient extends WebChromeClient {

    public interface ProgressListener {
        void loading(int progress);
    }

    public final ProgressListener listener;

    public ProgressWebChromeClient(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AsdkLog.v("JS CONSOLE: " + consoleMessage.sourceId()
                + "@" + consoleMessage.lineNumber() + ": " + consoleMessage.messageLevel()
                + ": " + consoleMessage.message());
        // Logging does not consume the message; the default WebChromeClient result is returned.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // Called on every progress change, so listener must be non-null.
        listener.loading(progress);
    }

}
