/*
 * Maps any Throwable to Boolean.FALSE, so an RxJava error can be replaced by a false value.
 */
package auth.nokflow;

import io.reactivex.functions.Function;

public final class FalseOnError implements Function {
    @Override
    public Object apply(Object obj) throws Exception {
        Throwable result = (Throwable) obj;
        return Boolean.FALSE;
    }
}
