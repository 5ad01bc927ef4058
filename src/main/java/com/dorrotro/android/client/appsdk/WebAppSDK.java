/*
 * Bridges a web page in a WebView and the native SDKs. init turns on JavaScript, DOM storage and
 * cookies and registers this object as a JavaScript interface. onPageFinished records the page URL
 * as the request origin and injects a bundled script. Page calls to process or initOperation start
 * an AsyncTask whose background step parses the JSON, stamps it with the stored origin and the
 * activity, and calls IAppSDK or AppSDK2. Its main-thread step then calls the page back by loading
 * a javascript: URL. init must run before any JavaScript call, because requestParams and activity
 * are set there.
 */
package com.dorrotro.android.client.appsdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dorrotro.android.client.appsdk.common.WebRequestParams;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * AppSDK class is responsible for communication with WebView using JavaScript
 *
 */
public class WebAppSDK {
    private final IAppSDK iAppSdk;
    private final AppSDK2 appSdk2;
    /**
     * Created in init and holding the URL of the last finished page; every task reads its origin
     * when building a request.
     */
    private WebRequestParams requestParams = null;
    private WebView webView;
    /**
     * Null until init runs; the three JavaScript entry points test it to reject calls made before
     * init.
     */
    private Activity activity = null;
    /**
     * Cached script text, read on the first page load and reused afterwards; if the read returns
     * null it stays null and is tried again on the next page.
     */
    private String injectedScript;

    /**
     * Constructor.
     *
     * @param iAppSdk The generic IAppSDK instance.
     * @param appSdk2 The AppSDK2 instance.
     */
    public WebAppSDK(final IAppSDK iAppSdk, final AppSDK2 appSdk2) {
        this.iAppSdk = iAppSdk;
        this.appSdk2 = appSdk2;
    }

    /**
     * Receives messages from JavaScript to delete client session.
     */
    @JavascriptInterface
    public void deleteSession() {
        // Clears every cookie in the app-wide CookieManager, not only those of the loaded page;
        // the null argument means no completion callback.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Prepares the WebView for use with the SDK and exposes this object to JavaScript.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(final Activity activity, final WebView webView) {
        // Only the activity is checked; a null webView fails with a NullPointerException at the
        // first settings call below.
        if (activity == null) {
            throw new IllegalArgumentException();
        }

        // A new object on each init, so an origin recorded before re-initialisation is dropped.
        requestParams = new WebRequestParams();
        this.webView = webView;
        this.activity = activity;

        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the @JavascriptInterface methods of this object under this global
        // name.
        this.webView.addJavascriptInterface(this, "NNLAppSdk");
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled for this WebView only, while the file-scheme setting
        // below is static and applies process-wide.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        CookieManager.setAcceptFileSchemeCookies(true);
    }

    /**
     * JavaScript interface class that receives messages from JavaScript.
     *
     * @param fidoData         JSON request data for AppSDK2.
     * @param requestData      Additional request data passed to AppSDK2.
     * @param callbackFunction Function to call in response to this message.
     */
    @JavascriptInterface
    public void process(final String fidoData, final String requestData, String callbackFunction) {
        // The check runs before the task is created, so no task ever reads a null activity.
        if (activity == null) {
            throw new IllegalArgumentException("Init not called");
        }

        // The arguments travel as an Object array whose index order doInBackground relies on: FIDO
        // JSON, request data, then callback name.
        new processV2Async().execute(fidoData, requestData, callbackFunction);
    }

    /**
     * JavaScript interface class that receives messages from JavaScript.
     *
     * @param fidoData         JSON FIDO request data.
     * @param callbackFunction Function to call in response to this message.
     */
    @JavascriptInterface
    public void process(final String fidoData, String callbackFunction) {
        if (activity == null) {
            throw new IllegalArgumentException("Init not called");
        }

        // The index order here is JSON first, then callback name, matching
        // processAsync.doInBackground.
        new processAsync().execute(fidoData, callbackFunction);
    }

    /**
     * Starts an AppSDK2 operation; operationName must match an AppSDK2.Operation constant exactly,
     * or valueOf in the task throws IllegalArgumentException.
     */
    @JavascriptInterface
    public void initOperation(final String operationName, final String jsonString, String callbackFunction) {
        if (activity == null) {
            throw new IllegalArgumentException("Init not called");
        }

        new initOperationAsync().execute(operationName, jsonString, callbackFunction);
    }

    /**
     * Method is called to inject native API calls into the web page being displayed.
     */
    public void onPageFinished(WebView view, String url) {
        // The finished URL becomes the origin for all later requests until the next page finishes,
        // so a request handled after a navigation carries the new URL.
        requestParams.setOrigin(url);

        if (injectedScript == null) {
            injectedScript = WebRequestParams.readRawFile(activity, "injectedappsdk");
        }

        if (injectedScript != null) {
            Logger.i("WebAppSDK", "onPageFinished (" + url + "): Inject injectedappsdk.js");
            view.evaluateJavascript(injectedScript, new ValueCallback<String>() {
                @Override
                @TargetApi(11)
                public void onReceiveValue(String s) {
                    // We purposely do nothing.
                }
            });
        }
    }

    /**
     * Class that sends messages back to JavaScript.
     */
    public class processAsync extends AsyncTask<Object, Void, FidoOut> {
        /**
         * Written in doInBackground and read in onPostExecute of the same one-shot task, so
         * concurrent requests keep separate callbacks.
         */
        private String callbackFunction = null;

        private processAsync() {
        }

        @Override
        public FidoOut doInBackground(Object... params) {
            String jsonData = (String) params[0];
            callbackFunction = (String) params[1];
            FidoOut fidoOut = null;

            Gson gson = JsonObjectAdapter.GsonBuilder().create();

            FidoIn request = gson.fromJson(jsonData, FidoIn.class);
            // Any origin supplied in the page JSON is replaced by the stored page URL.
            request.origin = requestParams.getOrigin();

            // With no bindings from the page, a map holding the four keys, each set to null, is
            // supplied, so the request always carries all four keys.
            if (request.channelBindings == null) {
                Map<String, String> channelBindings = new HashMap<>();
                channelBindings.put("serverEndPoint", null);
                channelBindings.put("tlsServerCertificate", null);
                channelBindings.put("cid_pubkey", null);
                channelBindings.put("tlsUnique", null);
                request.channelBindings = channelBindings;
            }

            // init runs on every request, and ALREADY_INITIALIZED is accepted like SUCCESS in the
            // next check, so repeated calls are expected.
            ResultType iAppSdkInitResult = iAppSdk.init(activity);
            request.callerActivity = activity;

            // Any other init result short-circuits to a FAILURE status with a null fidoResponse,
            // which String.valueOf in onPostExecute turns into the text "null".
            if (iAppSdkInitResult != ResultType.SUCCESS && iAppSdkInitResult != ResultType.ALREADY_INITIALIZED) {
                Logger.e("WebAppSDK", "Failed to initialize IAppSDK. Error " + iAppSdkInitResult);
                fidoOut = new FidoOut();
                fidoOut.fidoStatus = ResultType.FAILURE;
            } else {
                fidoOut = iAppSdk.process(request);
            }

            return fidoOut;
        }

        @Override
        public void onPostExecute(FidoOut response) {
            // Without a callback name the result is dropped and the page gets no reply.
            if (callbackFunction != null) {
                // Escape the response for the single-quoted JavaScript string literal
                String escapedResponse = String.valueOf(response.fidoResponse)
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\"", "\\\"")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                        .replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029");
                // Only double quotes are escaped in the callback name. For example, callback cb
                // and response {"a":1} give javascript:cb('<status>','{\"a\":1}'), where the
                // status is the string form of fidoStatus.
                String jsString = "javascript:" + callbackFunction.replace("\"", "\\\"") + "('"
                        + response.fidoStatus + "','" + escapedResponse + "')";

                // A javascript: URL runs the script in the currently loaded page instead of
                // navigating.
                webView.loadUrl(jsString);
            }

            super.onPostExecute(response);
        }
    }

    /**
     * Runs an AppSDK2 request; the result passes from the background step to the main-thread step
     * as JSON text and is parsed again there.
     */
    public class processV2Async extends AsyncTask<Object, Void, String> {
        private String callbackFunction = null;

        private processV2Async() {
        }

        @Override
        public String doInBackground(Object... params) {
            // The return comes before callbackFunction is set, so with no AppSDK2 the callback
            // stays null and onPostExecute sends nothing.
            if (appSdk2 == null) {
                return null;
            }

            String jsonData = (String) params[0];
            String requestData = (String) params[1];
            callbackFunction = (String) params[2];

            Gson gson = JsonObjectAdapter.GsonBuilder().create();
            AppSDK2.RPData rpData = gson.fromJson(jsonData, AppSDK2.RPData.class);

            rpData.origin = requestParams.getOrigin();

            rpData.callerActivity = activity;

            AppSDK2.ResponseData response = appSdk2.process(rpData, requestData);

            return gson.toJson(response);
        }

        @Override
        public void onPostExecute(String response) {
            if (callbackFunction != null) {
                AppSDK2.ResponseData responseData = JsonObjectAdapter.GsonBuilder()
                        .create().fromJson(response, AppSDK2.ResponseData.class);

                if (responseData.message != null) {
                    // Newlines are removed.
                    responseData.message = responseData.message.replace("\n", "");
                } else {
                    responseData.message = "";
                }

                // Escape the message for the single-quoted JavaScript string literal
                String escapedMessage = responseData.message.replace("\\", "\\\\").replace("'", "\\'");
                // The status goes out as its enum ordinal, unquoted. For example, ordinal 0 with
                // message it's ok gives javascript:cb(0,'it\'s ok').
                String jsString = "javascript:" + callbackFunction +
                        "(" + responseData.status.ordinal() + ",'" + escapedMessage + "')";

                webView.loadUrl(jsString);
            }

            super.onPostExecute(response);
        }
    }

    /**
     * Same flow as processV2Async, except that the operation is looked up by name and
     * AppSDK2.initOperation is called.
     */
    public class initOperationAsync extends AsyncTask<Object, Void, String> {
        private String callbackFunction = null;

        private initOperationAsync() {
        }

        @Override
        public String doInBackground(Object... params) {
            if (appSdk2 == null) {
                return null;
            }

            String operationName = (String) params[0];
            String jsonData = (String) params[1];
            callbackFunction = (String) params[2];

            AppSDK2.Operation op = AppSDK2.Operation.valueOf(operationName);

            Gson gson = JsonObjectAdapter.GsonBuilder().create();
            AppSDK2.RPData rpData = gson.fromJson(jsonData, AppSDK2.RPData.class);

            rpData.origin = requestParams.getOrigin();

            rpData.callerActivity = activity;

            AppSDK2.ResponseData response = appSdk2.initOperation(op, rpData);

            return gson.toJson(response);
        }

        @Override
        public void onPostExecute(String response) {

            if (callbackFunction != null) {
                AppSDK2.ResponseData responseData = JsonObjectAdapter.GsonBuilder()
                        .create().fromJson(response, AppSDK2.ResponseData.class);

                if (responseData.message != null) {
                    // Newlines are removed.
                    responseData.message = responseData.message.replace("\n", "");
                } else {
                    responseData.message = "";
                }

                // Escape the message for the single-quoted JavaScript string literal
                String escapedMessage = responseData.message.replace("\\", "\\\\").replace("'", "\\'");
                // The reply has the same ordinal-and-message form as processV2Async sends.
                String jsString = "javascript:" + callbackFunction +
                        "(" + responseData.status.ordinal() + ",'" + escapedMessage + "')";

                webView.loadUrl(jsString);
            }
            super.onPostExecute(response);
        }
    }
}
