/*
 * Adapts View.OnClickListener to a single Listener callback. Each instance keeps the ID given at
 * construction and passes it along with the clicked view, so one Listener can serve many views and
 * tell them apart.
 */
package com.valsaro.pr.mytmobile.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mViewId;

    public OnClickListener(Listener listener, int viewId) {
        mListener = listener;
        mViewId = viewId;
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mViewId, view);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
