/*
 * Concrete binding for activity_home_content that shows or hides the loading spinner from the view
 * model's loading flag and forwards everything else to the included top bar. Its state lives in
 * one dirty-flag word: bit 0x1 marks a top bar change, 0x2 a change in the observed loading flag,
 * 0x4 a new view model and 0x8 a full invalidation. setViewModel and the change callbacks only set
 * bits and request a rebind. executeBindings later reads and clears the bits, re-reads the flag,
 * re-registers the observable and updates the spinner.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.androidcommon.view.TmoViewPager;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.common.BaseViewModel;
import com.valsaro.pr.mytmobile.home.HomeActivityViewModel;
import com.valsaro.pr.mytmobile.utils.BindingConversions;

public class ActivityHomeContentBindingImpl extends ActivityHomeContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. The root container is slot 0 and holds the included
        // application_top_bar at slot 2. Slots 3, 4 and 5 come from the ids below, and slot 1, the
        // spinner, has no entry in this id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"application_top_bar"},
            new int[] {2},
            new int[] {R.layout.application_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.home_tabs_viewpager, 4);
        sViewsWithIds.put(R.id.home_footer, 5);
    }

    public ActivityHomeContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityHomeContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: field 0 is the included top bar and field 1 is the view
        // model's loading flag.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[5]
            , (TmoViewPager) bindings[4]
            , (ApplicationTopBarBinding) bindings[2]
            , (TmoLoadingView) bindings[1]
            );
        this.homeContainer.setTag(null);
        setContainedBinding(this.includeToolbar2);
        this.tmoSpinner.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 and schedules the first rebind, so the spinner is updated even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includeToolbar2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is handled, and it is routed to setViewModel; any other id returns
        // false and the object is ignored.
        if (14 == variableId) {
            setViewModel((HomeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xe mask checked in executeBindings, so the new model's
            // loading flag is read on the next pass.
            mDirtyFlags |= 0x4L;
        }
        // Raises the same id 14 that setVariable accepts, so listeners on this binding learn that
        // the model changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar2((ApplicationTopBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeToolbar2(ApplicationTopBarBinding IncludeToolbar2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Called when the ObservableBoolean registered as local field 1 changes. A fieldId of 0 sets
     * bit 0x2, so the next pass re-reads its value.
     */
    public final boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means changes that arrive during the
            // pass set new bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelLoading = null;
        BaseViewModel viewModel = mViewModel;
        boolean viewModelLoadingGet = false;

        // The mask 0xe covers bits 0x2, 0x4 and 0x8. A pass caused only by the top bar skips the
        // spinner, since 0x1 & 0xe is 0. After setViewModel, 0x4 & 0xe is 0x4, so the flag is
        // re-read.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
                // Runs even when viewModelLoading is null, so replacing the model, or getting no
                // flag from it, unregisters the listener from the old observable.
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no model or no loading flag, viewModelLoadingGet stays false, so the spinner
            // takes the visibility BindingConversions gives for false.
            this.tmoSpinner.setVisibility(BindingConversions.booleanToVisibility(viewModelLoadingGet));
        }
        // The top bar's own pending bindings run on every pass, whatever bits were set.
        executeBindingsOn(includeToolbar2);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
