package com.valdelio.bvandroidsdk;

/** A prepared reviews request; loads once, unless cancelled first. */
public final class LoadCallDisplay<R> {
    private final String what;
    private boolean cancelled;

    LoadCallDisplay(String what) {
        this.what = what;
    }

    public void loadAsync(ConversationsDisplayCallback<R> callback) {
        if (cancelled) return;
        callback.onFailure(new ConversationsException("Reviews service not available for " + what));
    }

    public void cancel() {
        cancelled = true;
    }
}
