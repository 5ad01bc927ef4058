/*
 * Keeps the spinner's visibility in step with the view model's loading ObservableBoolean. Setters
 * and observable callbacks only raise bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, re-registers on the current loading observable
 * and sets the spinner's visibility.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;

public class FragmentCallbackCallUsBindingImpl extends FragmentCallbackCallUsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only label1 is mapped by id, to slot 2 of the bindings array; the root and spinner fill
        // slots 0 and 1 from their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label1, 2);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentCallbackCallUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentCallbackCallUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.valsaro.pr.androidcommon.ui.view.TmoLoadingView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tmoSpinner.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the spinner even before a
        // model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable id 3 is the only one this binding accepts; any other id leaves state unchanged
        // and returns false.
        if (3 == variableId) {
            setCallUsViewModel((com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallUsViewModel(@Nullable com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallUsViewModel CallUsViewModel) {
        this.mCallUsViewModel = CallUsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets flag 0x1; any other field id returns false and causes no rebind.
     */
    public final boolean onLoadingChanged(androidx.databinding.ObservableBoolean LoadingChanged, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a change arriving during
            // binding raises a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxLoadingChanged = false;
        com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallUsViewModel callUsViewModel = mCallUsViewModel;
        androidx.databinding.ObservableBoolean LoadingChanged = null;

        // 0x7 covers all three flags, so a new model (0x2), a loading change (0x1) or
        // invalidateAll (0x4) each cause the model to be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (callUsViewModel != null) {
                    // read callUsViewModel.loading
                    LoadingChanged = callUsViewModel.isLoading();
                }
                // Replaces the listener at slot 0 with one on the current observable, or drops it
                // when the model or its loading is null.
                updateRegistration(0, LoadingChanged);


                if (LoadingChanged != null) {
                    // read callUsViewModel.loading.get()
                    androidxDatabindingViewDataBindingSafeUnboxLoadingChanged = LoadingChanged.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no loading observable the value stays false, so the spinner gets
            // the false-case visibility.
            this.tmoSpinner.setVisibility(com.valsaro.pr.mytmobile.utils.BindingConversions.booleanToVisibility(androidxDatabindingViewDataBindingSafeUnboxLoadingChanged));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callUsViewModel.loading
        flag 1 (0x2L): callUsViewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
