/*
 * Logs each string that passes through at info level with an "updateFido: " prefix, leaving it
 * unchanged.
 */
package auth.nokflow;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

final class FidoUpdateLogger implements Consumer<String> {
    @Override
    public void accept(String s) throws Exception {
        AsdkLog.i("updateFido: " + s);
    }
}
