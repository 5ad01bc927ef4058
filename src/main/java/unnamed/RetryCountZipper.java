package unnamed;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Pairs each error of a network-time request with its attempt number (1, 2, 3), so the retry
 * step can tell how many tries are left.
 */
public final class RetryCountZipper implements BiFunction<Throwable, Integer, Pair<Throwable, Integer>> {

    /**
     * The retry function this zipper belongs to.
     */
    public final Function<Observable<Throwable>, ObservableSource<?>> retryHandler;

    public RetryCountZipper(Function<Observable<Throwable>, ObservableSource<?>> retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public Pair<Throwable, Integer> apply(Throwable error, Integer attempt) {
        return new Pair<>(error, attempt);
    }
}
