package unnamed;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Turns a numbered network-time error into the wait before the next try: 2 seconds after the
 * first, 4 after the second. The third error is passed on, so there are three calls in all.
 */
public final class RetryDelayMapper implements Function<Pair<Throwable, Integer>, ObservableSource<?>> {

    public static final int MAX_RETRY = 3;
    public static final int RETRY_WAIT_TIME = 2; // seconds

    /**
     * The retry function this mapper belongs to.
     */
    public final Function<Observable<Throwable>, ObservableSource<?>> retryHandler;

    public RetryDelayMapper(Function<Observable<Throwable>, ObservableSource<?>> retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public ObservableSource<?> apply(Pair<Throwable, Integer> attempt) {
        if (attempt.second == MAX_RETRY) {
            return Observable.error(attempt.first);
        }
        return Observable.timer((long) Math.pow(RETRY_WAIT_TIME, attempt.second), TimeUnit.SECONDS);
    }
}
