package fall;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.fallbackloginsdk.fallbackloginwebview.FallbackWebViewChromeClient;
import com.valsaro.fallbackloginsdk.viewmodel.FallbackLoginViewModel;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import java.util.HashMap;
import java.util.Map;

/**
 * View model of the fallback login web view: sets the web view up, keeps the headers the page was
 * loaded with and names the REM flow the screen reports under.
 */
public class FallbackViewModel extends FallbackLoginViewModel {

    /**
     * Headers the current page was loaded with.
     */
    public Map<String, String> headers = new HashMap<>();

    /**
     * JavaScript on, no file access, pages fitted to the screen with pinch zoom; load progress goes
     * to the login handler's screen and to the config's listener, navigation through the handler.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(WebView webView, WebClientConfig config, LoginHandler loginHandler, int orientation) {
        final WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new FallbackWebViewChromeClient(progress -> {
            loginHandler.callback.loading(progress);
            config.listener.onProgress(progress);
        }));
        webView.setWebViewClient(loginHandler);
    }

    public void prepareRequest(String url, Map<String, String> headers) {
        this.headers = headers;
        logLoadUrl(url, headers);
    }

    /**
     * The REM flow name: the current REM flow's own name when it has one, else auth_code or
     * access_token by what the flow returns.
     */
    public String getRemPrefs() {
        final PrimaryAppParams current = GenerateRemReport.getCurrentRemFlowPrimaryAppParams();
        if (current != null && current.getFlow() != null) {
            return current.getFlow();
        }
        return RunTimeVariables.getInstance().isAccessToken() ? "access_token" : "auth_code";
    }
}
