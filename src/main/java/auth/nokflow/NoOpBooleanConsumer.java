/*
 * An RxJava Consumer that casts each value to Boolean and does nothing further with it.
 */
package auth.nokflow;

import io.reactivex.functions.Consumer;

public final class NoOpBooleanConsumer implements Consumer {
    @Override
    public void accept(Object obj) throws Exception {
        Boolean it = (Boolean) obj;
    }
}
