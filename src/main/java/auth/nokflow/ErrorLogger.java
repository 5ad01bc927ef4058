/*
 * Logs each Throwable it receives at error level through AsdkLog, for use as an RxJava error
 * callback.
 */
package auth.nokflow;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer {
    @Override
    public void accept(Object obj) throws Exception {
        AsdkLog.e((Throwable) obj);
    }
}
