package io.quarara;

/**
 * The result callback of the session SDK: an error, or the result when the error is null.
 */
public interface Callback<E, R> {
  void call(E err, R result);
}
