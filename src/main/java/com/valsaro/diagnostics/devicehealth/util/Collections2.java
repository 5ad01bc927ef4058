/*
 * Small list and map helpers built on RxJava's Function and Predicate interfaces. Each helper
 * walks its input in iteration order. When a callback throws, the helper logs the exception and
 * skips that element instead of failing the whole call. filter is static. get, transform and the
 * two transformToMap overloads are instance methods on the singleton.
 */
package com.valsaro.diagnostics.devicehealth.util;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class Collections2 {

    @Inject
    public Collections2() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Always returns a new list. An element whose predicate throws is left out, just as if the
     * predicate returned false.
     */
    public static <T> List<T> filter(@NonNull List<T> list, @NonNull Predicate<T> predicate) {
        List<T> filteredList = new ArrayList<>();
        for (T type : list) {
            try {
                if (predicate.test(type)) {
                    filteredList.add(type);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return filteredList;
    }

    /**
     * Returns the first element the predicate accepts, or null if none matches or the list is
     * empty. A matching null element looks the same as no match.
     */
    public <T> T get(@NonNull List<T> list, @NonNull Predicate<T> predicate) {
        for (T t : list) {
            try {
                if (predicate.test(t)) {
                    return t;
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    /**
     * The result can be shorter than the input when apply throws; for example, three inputs with
     * one failure give two outputs, still in input order.
     */
    public <T, R> List<R> transform(@NonNull List<T> list, @NonNull Function<T, R> transFunction) {
        List<R> resultList = new ArrayList<>(list.size());
        for (T t : list) {
            try {
                resultList.add(transFunction.apply(t));
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return resultList;
    }


    /**
     * The key function runs before the value function for each element. If either one throws, that
     * element adds nothing. When a later element has an equal key, its value replaces the earlier
     * one in the HashMap.
     */
    public <In, Val, Key> Map<Key, Val> transformToMap(@NonNull Collection<In> list,
                                                       @NonNull Function<In, Key> keyTransform,
                                                       @NonNull Function<In, Val> valTransform) {
        Map<Key, Val> resultMap = new HashMap<>(list.size());
        for (In t : list) {
            try {
                resultMap.put(keyTransform.apply(t), valTransform.apply(t));
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return resultMap;
    }

    /**
     * Maps each key to the element itself by passing an identity value function.
     */
    public <In, Key> Map<Key, In> transformToMap(@NonNull Collection<In> list,
                                                 @NonNull Function<In, Key> keyTransform) {
        return transformToMap(list, keyTransform, new Function<In, In>() {
            @Override
            public In apply(In in) {
                return in;
            }
        });
    }
}
