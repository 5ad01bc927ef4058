/*
 * Adapts SwipeRefreshLayout's refresh callback to a shared Listener. It forwards the callback ID
 * fixed at construction, so one Listener can handle refreshes from several sources and distinguish
 * them by that number.
 */
package com.valsaro.pr.mytmobile.generated.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Listener mListener;
    public final int mCallbackId;

    public OnRefreshListener(Listener listener, int callbackId) {
        mListener = listener;
        mCallbackId = callbackId;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mCallbackId);
    }

    public interface Listener {
        public void _internalCallbackOnRefresh(int callbackId);
    }
}
