/*
 * Maps any error to an empty string, so a stream can emit a fallback value instead of failing.
 */
package auth;

import io.reactivex.functions.Function;

public final class EmptyStringOnError implements Function<Throwable, String> {

    @Override
    public String apply(Throwable e) throws Exception {
        return "";
    }
}
