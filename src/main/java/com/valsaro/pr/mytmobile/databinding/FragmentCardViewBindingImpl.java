/*
 * Keeps a card-list screen in step with its view model: the swipe-to-refresh enabled and
 * refreshing state, the pull-to-refresh callback, the card items in the recycler view and the
 * loading spinner's visibility. All of this state goes through mDirtyFlags. Setting the view model
 * or a change in one of four observed values ORs a bit into it, and requestRebind schedules
 * executeBindings. executeBindings takes a snapshot of the flags and clears them under the lock,
 * re-reads and re-registers only the observables whose bits are set, and then writes only to the
 * views those bits cover. A pull gesture comes back through mCallback1 into
 * _internalCallbackOnRefresh, which forwards it to whatever view model is current.
 */
package com.valsaro.pr.mytmobile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.mytmobile.R;

public class FragmentCardViewBindingImpl extends FragmentCardViewBinding implements com.valsaro.pr.mytmobile.generated.callback.OnRefreshListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get fixed slots 4, 5 and 6 in the bindings
        // array. That array is sized to 7 slots in the first constructor and read by index in the
        // second.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parentWrapperLayout, 4);
        sViewsWithIds.put(R.id.headerContainer, 5);
        sViewsWithIds.put(R.id.footerContainer, 6);
    }
    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows it
     * to the full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback1;

    public FragmentCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 4 matches the four observable slots (0 to 3) that
        // executeBindings registers through updateRegistration.
        super(bindingComponent, root, 4
            , (com.valsaro.pr.mytmobile.home.card.TmoSwipeRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.valsaro.pr.androidcommon.ui.view.TmoLoadingView) bindings[1]
            );
        this.cardSwipeToRefresh.setTag(null);
        this.recyclerViewDynamicCard.setTag(null);
        this.rootView.setTag(null);
        this.tmoSpinner.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the callback already exists when the full-rebind pass
        // attaches it to the swipe layout.
        mCallback1 = new com.valsaro.pr.mytmobile.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet it lies inside every mask that executeBindings tests
                // (0x3f, 0x36, 0x32, 0x34, 0x31, 0x38, 0x20). One full pass therefore re-reads
                // every value and also attaches the refresh listener.
                mDirtyFlags = 0x20L;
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
        // 14 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false so the caller knows it was not handled here.
        if (14 == variableId) {
            setViewModel((com.valsaro.pr.mytmobile.home.card.CardFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valsaro.pr.mytmobile.home.card.CardFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in masks 0x36, 0x31 and 0x38, so a new view model re-reads all
            // observables. Mask 0x20 is not touched, so the refresh listener is not attached
            // again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // tells the base class the binding is now dirty and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onCardRequestChanged((androidx.databinding.ObservableParcelable<com.valsaro.cardengine.coredata.CeData>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onRefreshProgressLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onCardRequestChanged(androidx.databinding.ObservableParcelable<com.valsaro.cardengine.coredata.CeData> ViewModelCardRequest, int fieldId) {
        // Only field id 0, the id these observables report when their value changes, sets the bit.
        // Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelAppRefreshEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRefreshProgressLoadingChanged(androidx.databinding.ObservableBoolean ViewModelAppRefreshRefreshProgressLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives during
            // the bind then sets a fresh bit and triggers another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        com.valsaro.pr.mytmobile.common.TMobAppRefresh viewModelAppRefresh = null;
        androidx.databinding.ObservableBoolean viewModelAppRefreshRefreshProgressLoading = null;
        boolean viewModelAppRefreshEnabledGet = false;
        boolean viewModelAppRefreshRefreshProgressLoadingGet = false;
        androidx.databinding.ObservableBoolean viewModelAppRefreshEnabled = null;
        com.valsaro.pr.mytmobile.home.card.CardFragmentViewModel viewModel = mViewModel;
        com.valsaro.cardengine.coredata.CeData viewModelCardRequestGet = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableField<com.valsaro.cardengine.coredata.CeData> viewModelCardRequest = null;

        // 0x3f covers all six bits; if none is set, no value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x36 is enabled (0x2), refreshProgressLoading (0x4), the view model (0x10) or a full
            // rebind (0x20). appRefresh is fetched only when one of its two observables may need
            // reading.
            if ((dirtyFlags & 0x36L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        // read viewModel.getAppRefresh()
                        viewModelAppRefresh = viewModel.getAppRefresh();
                    }


                    // With a null view model or appRefresh, the value stays false and slot 1 is
                    // unregistered by passing null.
                    if((dirtyFlags & 0x32L) != 0) {

                            if (viewModelAppRefresh != null) {
                                // read viewModel.appRefresh.enabled
                                viewModelAppRefreshEnabled = viewModelAppRefresh.isEnabled();
                            }
                            // Moves the slot-1 listener onto the current ObservableBoolean, so
                            // later toggles reach onEnabledChanged.
                            updateRegistration(1, viewModelAppRefreshEnabled);


                            if (viewModelAppRefreshEnabled != null) {
                                // read viewModel.appRefresh.enabled.get()
                                viewModelAppRefreshEnabledGet = viewModelAppRefreshEnabled.get();
                            }
                    }
                    if((dirtyFlags & 0x34L) != 0) {

                            if (viewModelAppRefresh != null) {
                                // read viewModel.appRefresh.refreshProgressLoading
                                viewModelAppRefreshRefreshProgressLoading = viewModelAppRefresh.getRefreshProgressLoading();
                            }
                            updateRegistration(2, viewModelAppRefreshRefreshProgressLoading);


                            if (viewModelAppRefreshRefreshProgressLoading != null) {
                                // read viewModel.appRefresh.refreshProgressLoading.get()
                                viewModelAppRefreshRefreshProgressLoadingGet = viewModelAppRefreshRefreshProgressLoading.get();
                            }
                    }
            }
            // Card data is read for its own bit 0x1, for a new view model (0x10) or for a full
            // rebind (0x20).
            if ((dirtyFlags & 0x31L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.cardRequest
                        viewModelCardRequest = viewModel.getCardRequest();
                    }
                    // With no view model this registers null; the card data stays null and is
                    // still passed to addCardItems below.
                    updateRegistration(0, viewModelCardRequest);


                    if (viewModelCardRequest != null) {
                        // read viewModel.cardRequest.get()
                        viewModelCardRequestGet = viewModelCardRequest.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.isLoading();
                    }
                    // Slot 3 follows viewModel.isLoading(). A missing view model leaves
                    // viewModelLoadingGet false for the spinner.
                    updateRegistration(3, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
        }
        // Example: if only enabled changed, dirtyFlags is 0x2. 0x2 & 0x32 is nonzero, so
        // setEnabled runs, while 0x2 & 0x34 is zero, so setRefreshing is skipped.
        if ((dirtyFlags & 0x32L) != 0) {

            this.cardSwipeToRefresh.setEnabled(viewModelAppRefreshEnabledGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full rebind, because the callback object never changes.
            this.cardSwipeToRefresh.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.cardSwipeToRefresh.setRefreshing(viewModelAppRefreshRefreshProgressLoadingGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Hands the recycler view and the current card data, possibly null, to
            // CardViewModel.addCardItems, which fills the list.
            com.valsaro.pr.mytmobile.home.CardViewModel.addCardItems(this.recyclerViewDynamicCard, viewModelCardRequestGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Spinner visibility comes from BindingConversions.booleanToVisibility applied to the
            // loading flag.
            this.tmoSpinner.setVisibility(com.valsaro.pr.mytmobile.utils.BindingConversions.booleanToVisibility(viewModelLoadingGet));
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at refresh time, not captured at bind time; if none is set, the
        // pull does nothing.
        com.valsaro.pr.mytmobile.home.card.CardFragmentViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onPullRefresh();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.cardRequest
        flag 1 (0x2L): viewModel.appRefresh.enabled
        flag 2 (0x4L): viewModel.appRefresh.refreshProgressLoading
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
