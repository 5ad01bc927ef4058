/*
 * Maps any throwable to false, letting onErrorReturn end a failed call with a value.
 */
package auth.nokflow;

import io.reactivex.functions.Function;

public final class FalseOnErrorFunction implements Function<Throwable, Boolean> {
    @Override
    public final Boolean apply(Throwable throwable) throws Exception {
        return false;
    }
}
