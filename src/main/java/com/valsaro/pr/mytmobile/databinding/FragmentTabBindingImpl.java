/*
 * Keeps the fragment_tab loading spinner's visibility in step with the view model's isLoading
 * flag. mDirtyFlags records what changed: bit 1 is the observed isLoading value, bit 2 the view
 * model, and bit 4 a full invalidation. setViewModel, onLoadingChanged and invalidateAll set bits
 * and request a rebind. executeBindings then takes and clears the flags under the lock,
 * re-registers the isLoading observable and applies the spinner visibility.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.common.BaseViewModel;
import com.valsaro.pr.mytmobile.home.tab.TabFragmentViewModel;
import com.valsaro.pr.mytmobile.home.tab.TabViewPager;
import com.valsaro.pr.mytmobile.utils.BindingConversions;

// @formatter:off
public class FragmentTabBindingImpl extends FragmentTabBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 4, which still
     * triggers a full first bind.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view IDs to their slots in the bindings array: account_tabs to 2 and pager to 3.
        // Slots 0 and 1, the root LinearLayout and the spinner, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_tabs, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }

    public FragmentTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 4 views, which the next
        // constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 because one observable, isLoading, is tracked at local field 0. Slot
        // 1 becomes tmoSpinner.
        super(bindingComponent, root, 1, (TabLayout) bindings[2], (TabViewPager) bindings[3], (TmoLoadingView) bindings[1]);
        this.mboundView0 = (LinearLayout) (bindings[0]);
        // Clears the tags on the bound views once they have been captured.
        this.mboundView0.setTag(null);
        this.tmoSpinner.setTag(null);
        this.setRootTag(root);
        // Sets bit 4, so the first executeBindings updates the spinner even before any view model
        // is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but every update branch tests mask 7, so replacing pending
            // bits with 4 gives the same result.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ID 14 is accepted, the same ID setViewModel notifies. Any other ID leaves
        // the binding unchanged and returns false.
        if (14 == variableId) {
            this.setViewModel((TabFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TabFragmentViewModel ViewModel) {
        // The field is set before the dirty bit, so a rebind already running or scheduled reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rebindRequired = false;
        // Local field 0 is the isLoading observable registered by updateRegistration in
        // executeBindings.
        if (localFieldId == 0) {
            rebindRequired = this.onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return rebindRequired;
    }

    public final boolean onLoadingChanged(ObservableBoolean object, int fieldId) {
        boolean rebindRequired = false;
        // Only fieldId 0, the whole-value change ObservableBoolean reports on set, marks bit 1 and
        // asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            rebindRequired = true;
        }
        return rebindRequired;
    }

    @Override
    public void executeBindings() {
        ObservableBoolean viewModelIsLoading = null;
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means changes that arrive during this
            // bind set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read through BaseViewModel, because isLoading is reached through that type.
        BaseViewModel viewModel = this.mViewModel;
        boolean bindingConvertBooleanToVisibilityViewModelIsLoadingIsTrue = false;
        // 7 is 1|2|4, so a new flag value, a new model or a full invalidation each lead to the
        // update.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading();
            }
            // Moves observation to the current model's isLoading, or drops it when that is null.
            // Changes to a previous model's flag then stop marking this binding dirty.
            this.updateRegistration(0, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                // With a null model or a null observable the value stays false, so the spinner
                // gets whatever booleanToVisibility(false) returns.
                bindingConvertBooleanToVisibilityViewModelIsLoadingIsTrue = viewModelIsLoading.get();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Visibility is the only view property this binding sets.
            this.tmoSpinner.setVisibility(BindingConversions.booleanToVisibility(bindingConvertBooleanToVisibilityViewModelIsLoadingIsTrue));
        }
    }
}
