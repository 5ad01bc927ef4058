/*
 * Logs at verbose level the message of each Throwable it receives, prefixed with "basAuthInit" and
 * no separator.
 */
package auth.nokflow;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AuthInitErrorLogger implements Consumer {
    @Override
    public void accept(Object obj) throws Exception {
        AsdkLog.v("basAuthInit" + ((Throwable) obj).getMessage());
    }
}
