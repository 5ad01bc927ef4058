/*
 * Constructing one creates a LoginStateHandler for the context, schedules a WebView cookie flush
 * on a background pool, and then initialises the login state for sub. The flush runs
 * asynchronously, so initState may run before the flush has finished.
 */
package action;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;

import com.valsaro.actions.utils.LoginStateHandler;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.concurrent.Executor;

/**
 * Flushes the {@link android.webkit.WebView} cookies and initialises the {@link LoginStateHandler}.
 */
public final class WebCookieManager {

    public static WebCookieManager instance;
    public final LoginStateHandler sessionHandler;
    public Context context;

    public WebCookieManager(Context context, String sub) throws ASDKException {
        this.context = context;
        sessionHandler = new LoginStateHandler(context);
        flushCookies();
        sessionHandler.initState(sub);
    }

    /**
     * Only a failure to hand the task to the executor is rethrown, converted through
     * ExceptionHandler; errors inside the flush itself are only logged.
     */
    public final void flushCookies() throws ASDKException {
        try {
            // AsyncTask.THREAD_POOL_EXECUTOR is one pool shared across the process, so this flush
            // queues alongside other AsyncTask work.
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            // Flush session cookies to persist storage on separate thread
            executor.execute(() -> {
                try {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.flush();
                }catch (Exception exception)
                {
                    AsdkLog.v(exception.getMessage());
                }
            });
        } catch (AndroidRuntimeException exception) {
            AsdkLog.e(exception);
            throw ExceptionHandler.getInstance().getSystemException(exception, exception.getMessage());
        }

    }

}
