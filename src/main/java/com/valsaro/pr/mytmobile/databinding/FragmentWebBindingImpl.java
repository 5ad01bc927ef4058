/*
 * Binds a WebContentViewModel to the web fragment layout. The spinner's visibility follows
 * viewModel.loading, the swipe layout's enabled and refreshing states follow two
 * ObservableBooleans from appRefresh, and a pull gesture calls onPullRefresh. setViewModel and the
 * observable-change callbacks only set bits in mDirtyFlags while holding the object lock.
 * executeBindings takes a snapshot of those bits, re-reads only the values they affect,
 * re-registers the observables it read and writes the results to the views. The constructor ends
 * with invalidateAll, so the first pass applies every value and also installs the refresh
 * listener.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.mytmobile.R;

public class FragmentWebBindingImpl extends FragmentWebBinding implements com.valsaro.pr.mytmobile.generated.callback.OnRefreshListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without binding expressions are listed, at bindings slots 2 and 3;
        // mapBindings finds slots 0 and 1, the swipe layout and the spinner, through their binding
        // tags.
        sViewsWithIds.put(R.id.frameLayout_webview, 2);
        sViewsWithIds.put(R.id.webcontent, 3);
    }
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback1;

    public FragmentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 4 slots, matching the indices 0 to 3 that the other constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching localFieldId 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[2]
            , (com.valsaro.pr.androidcommon.ui.view.TmoLoadingView) bindings[1]
            , (com.valsaro.pr.mytmobile.home.card.TmoSwipeRefreshLayout) bindings[0]
            , (com.valsaro.pr.mytmobile.common.web.TMobileWebView) bindings[3]
            );
        // The binding tags are cleared once the views are located, since nothing reads them after
        // mapping.
        this.tmoSpinner.setTag(null);
        this.webViewSwipeRefresh.setTag(null);
        setRootTag(root);
        // Built once and reused; the source id 1 is the value passed back to
        // _internalCallbackOnRefresh.
        mCallback1 = new com.valsaro.pr.mytmobile.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, and every mask tested in executeBindings (0x1f,
                // 0x1b, 0x19, 0x1a, 0x1c, 0x10) contains it, so the next pass re-reads and
                // re-applies everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id of the viewModel variable, the same id passed to notifyPropertyChanged; for
        // any other id it returns false, which tells the caller the variable was not taken.
        if (14 == variableId) {
            setViewModel((com.valsaro.pr.mytmobile.home.webcontent.WebContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valsaro.pr.mytmobile.home.webcontent.WebContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new view model; 0x1b, 0x19, 0x1a and 0x1c all include it, so every value
            // derived from the old model is read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration for
        // that observable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwipeRefreshEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSwipeRefreshRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSwipeRefreshEnabled(androidx.databinding.ObservableBoolean ViewModelSwipeRefreshEnabled, int fieldId) {
        // Only fieldId 0, a change to the whole ObservableBoolean, marks the value dirty; any
        // other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSwipeRefreshRefreshing(androidx.databinding.ObservableBoolean ViewModelSwipeRefreshRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the flags cleared under the lock, so a change that arrives
            // while binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSwipeRefreshEnabledGet = false;
        boolean viewModelLoadingGet = false;
        boolean viewModelSwipeRefreshRefreshingGet = false;
        com.valsaro.pr.mytmobile.common.TMobAppRefresh viewModelAppRefresh = null;
        com.valsaro.pr.mytmobile.common.BaseViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableBoolean viewModelSwipeRefreshRefreshing = null;
        androidx.databinding.ObservableBoolean viewModelSwipeRefreshEnabled = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // appRefresh is needed only by the enabled (0x1) and refreshing (0x2) paths; 0x1b is
            // 0x10|0x8|0x2|0x1, so a change to loading alone (0x4) skips it.
            if ((dirtyFlags & 0x1bL) != 0) {
                    // read viewModel != null ? viewModel.appRefresh : null
                    viewModelAppRefresh = viewModel != null ? viewModel.getAppRefresh() : null;
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    // read ViewModel.appRefresh.enabled
                    viewModelSwipeRefreshEnabled = viewModelAppRefresh != null ? viewModelAppRefresh.isEnabled() : null;
                    // Re-registering slot 0 makes later changes on the ObservableBoolean now in
                    // use reach onFieldChange with localFieldId 0.
                    updateRegistration(0, viewModelSwipeRefreshEnabled);


                    // read ViewModel.appRefresh.enabled.get()
                    viewModelSwipeRefreshEnabledGet = viewModelSwipeRefreshEnabled != null ? viewModelSwipeRefreshEnabled.get() : false;
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    // read ViewModel.appRefresh.refreshProgressLoading
                    viewModelSwipeRefreshRefreshing = viewModelAppRefresh != null ? viewModelAppRefresh.getRefreshProgressLoading() : null;
                    updateRegistration(1, viewModelSwipeRefreshRefreshing);


                    // read ViewModel.appRefresh.refreshProgressLoading.get()
                    viewModelSwipeRefreshRefreshingGet = viewModelSwipeRefreshRefreshing != null ? viewModelSwipeRefreshRefreshing.get() : false;
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    // read ViewModel.loading
                    viewModelLoading = viewModel != null ? viewModel.isLoading() : null;
                    updateRegistration(2, viewModelLoading);


                    // read ViewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading != null ? viewModelLoading.get() : false;
            }
        }
        // Each view write tests the same mask as the read that produced its value, so a value is
        // only applied in a pass that actually computed it.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.tmoSpinner.setVisibility(com.valsaro.pr.mytmobile.utils.BindingConversions.booleanToVisibility(viewModelLoadingGet));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.webViewSwipeRefresh.setEnabled(viewModelSwipeRefreshEnabledGet);
        }
        // The listener is set only on a full rebind because mCallback1 never changes after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.webViewSwipeRefresh.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.webViewSwipeRefresh.setRefreshing(viewModelSwipeRefreshRefreshingGet);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        com.valsaro.pr.mytmobile.home.webcontent.WebContentViewModel viewModel = mViewModel;



        // mViewModel is copied to a local first, so the null check and the call use the same
        // reference; a pull with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onPullRefresh();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.appRefresh.enabled
        flag 1 (0x2L): viewModel.appRefresh.refreshProgressLoading
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
