package com.valdelio.bvandroidsdk;

/** Receives the result of a reviews call. */
public interface ConversationsDisplayCallback<R> {
    void onSuccess(R response);

    void onFailure(ConversationsException exception);
}
