/*
 * Concrete binding for fragment_home_content that shows or hides the loading spinner from the view
 * model's isLoading flag and drives the included top bar binding. Three sources mark work in
 * mDirtyFlags: setViewModel, a change on the observed ObservableBoolean, and a change reported by
 * the top bar child; invalidateAll marks everything. executeBindings snapshots and clears those
 * bits under the lock, re-reads isLoading only when a relevant bit is set, and re-registers on
 * whatever flag the current model returns. It then runs the child's pending bindings.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.home.HomeActivityViewModel;

public class FragmentHomeContentBindingImpl extends FragmentHomeContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes application_top_bar into bindings[2]; content, the view pager and
        // the footer are found by id into slots 3 to 5, which leaves slot 1 for the spinner.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"application_top_bar"},
            new int[] {2},
            new int[] {R.layout.application_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.home_tabs_viewpager, 4);
        sViewsWithIds.put(R.id.home_footer, 5);
    }

    public FragmentHomeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentHomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: id 0 is the top bar binding and id 1 is the loading
        // ObservableBoolean registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.valsaro.pr.androidcommon.view.TmoViewPager) bindings[4]
            , (com.valsaro.pr.mytmobile.databinding.ApplicationTopBarBinding) bindings[2]
            , (com.valsaro.pr.androidcommon.ui.view.TmoLoadingView) bindings[1]
            );
        // Clears the tags mapBindings used to find these bound views.
        this.homeContainer.setTag(null);
        setContainedBinding(this.includeToolbar2);
        this.tmoSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit; because it lies inside the 0xe mask, a full
                // invalidation always refreshes the spinner.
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
        // 14 is the generated id of the viewModel variable
        if (14 == variableId) {
            setViewModel((com.valsaro.pr.mytmobile.home.HomeActivityViewModel) variable);
        }
        else {
            // Any other variable id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings re-read isLoading from the new model;
            // notifyPropertyChanged(14) informs listeners of the viewModel property.
            mDirtyFlags |= 0x4L;
        }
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
                return onIncludeToolbarChange((com.valsaro.pr.mytmobile.databinding.ApplicationTopBarBinding) object, fieldId);
            case 1 :
                return onLoadingChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onIncludeToolbarChange(com.valsaro.pr.mytmobile.databinding.ApplicationTopBarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLoadingChange(androidx.databinding.ObservableBoolean LoadingObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Fires when the registered isLoading flag changes, and bit 0x2 makes the next
                // pass refresh the spinner.
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a bit set while the rest of
            // this method runs survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        com.valsaro.pr.mytmobile.common.BaseViewModel viewModel = mViewModel;
        boolean viewModelIsLoadingGet = false;

        // 0xe combines the loading, viewModel and catch-all bits; a change only in the top bar
        // gives 0x1 & 0xe = 0, so the spinner is left alone and only the child runs.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Called even when the model or its flag is null; registering null drops the
                // earlier listener, so an old model's flag no longer triggers rebinds.
                updateRegistration(1, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading().get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // With no model or no flag, viewModelIsLoadingGet stays false, and that value is what
            // gets converted to a visibility.
            this.tmoSpinner.setVisibility(com.valsaro.pr.mytmobile.utils.BindingConversions.booleanToVisibility(viewModelIsLoadingGet));
        }
        // Runs last so the top bar's own pending bindings execute in the same pass.
        executeBindingsOn(includeToolbar2);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
