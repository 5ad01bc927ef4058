package sign;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;
import com.valsaro.signupsdk.model.SignUpAPIRequest;
import com.valsaro.signupsdk.viewmodel.SignUpViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * View model of the sign-up web flow: sets up the web view, builds the sign-up URL and names the
 * REM flow the screen reports under.
 */
public class SessionViewModel extends SignUpViewModel {

    /**
     * Headers the current page was loaded with.
     */
    public Map<String, String> headers = new HashMap<>();

    /**
     * JavaScript on, no file access, pages fitted to the screen with pinch zoom; progress goes to
     * progressListener and navigation through flowHandler. Outside portrait the pages are told the
     * orientation once loaded.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init(WebView webView, ProgressListener progressListener, SessionFlowHandler flowHandler, int orientation) {
        final WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebChromeClient(progressListener);
        webView.setWebViewClient(flowHandler);
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            flowHandler.addOnLoadJsCall("javascript:if (SignUpCallbacks) SignUpCallbacks.orientationChanged('"
                    + orientationName(orientation) + "')");
        }
    }

    public String build(SignUpAPIRequest apiRequest) throws ASDKException {
        return buildSignUpURL(apiRequest);
    }

    public void setHeaders(String url, Map<String, String> headers) {
        this.headers = headers;
        logLoadUrl(url, headers);
    }

    /**
     * The REM flow name: the current REM flow's own name when it has one, else auth_code or
     * access_token by what the flow returns.
     */
    public String getSessionData() {
        final PrimaryAppParams current = GenerateRemReport.getCurrentRemFlowPrimaryAppParams();
        if (current != null && current.getFlow() != null) {
            return current.getFlow();
        }
        return RunTimeVariables.getInstance().isAuthCode() ? "auth_code" : "access_token";
    }
}
