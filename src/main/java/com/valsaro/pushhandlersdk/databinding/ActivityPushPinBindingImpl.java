/*
 * Concrete binding for activity_push_pin that keeps two ContentLoadingProgressBars in step with
 * the view model's isLoading flag. setViewModel sets one dirty bit and requests a rebind. A change
 * to the ObservableBoolean reaches onFieldChange, which sets another bit. executeBindings takes
 * and clears the flags, re-registers the listener on the current isLoading, and shows or hides
 * both bars. Every read and write of mDirtyFlags happens under the lock on this.
 */
package com.valsaro.pushhandlersdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pushhandlersdk.BR;
import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.viewmodel.PinViewModel;

public class ActivityPushPinBindingImpl extends ActivityPushPinBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The views with ids take slot indexes 3 to 13, and each index must match the bindings[]
        // cast in the constructor. Slots 0 to 2 hold the root and the two progress bars, which are
        // found by their binding tags.
        sViewsWithIds.put(R.id.tmo_image, 3);
        sViewsWithIds.put(R.id.rootView, 4);
        sViewsWithIds.put(R.id.verifyPin_btn, 5);
        sViewsWithIds.put(R.id.cancelBtn, 6);
        sViewsWithIds.put(R.id.user_icon, 7);
        sViewsWithIds.put(R.id.pin_cancel_icon, 8);
        sViewsWithIds.put(R.id.text_pin_info_title, 9);
        sViewsWithIds.put(R.id.pin_description_text, 10);
        sViewsWithIds.put(R.id.text_pin_info, 11);
        sViewsWithIds.put(R.id.pin_layout, 12);
        sViewsWithIds.put(R.id.user_pin, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar mboundView1;
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar mboundView2;

    public ActivityPushPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the 3 tagged views plus the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityPushPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the isLoading observable, which executeBindings registers under id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.valsaro.pushhandlersdk.view.PinEditText) bindings[13]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the three tagged views now that mapping has found them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.ContentLoadingProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.core.widget.ContentLoadingProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the bit that covers the whole binding. Because it falls inside the 0x7L
                // mask, the next executeBindings recomputes every expression.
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
        if (BR.viewModel == variableId) {
            setViewModel((PinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2L marks the viewModel variable. notifyPropertyChanged tells the listeners on this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only local field, registered by updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsLoading(androidx.databinding.ObservableBoolean IsLoading, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean.set notifies with BR._all, so this branch handles every value
            // change. Returning true makes ViewDataBinding request a rebind.
            case BR._all: {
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        com.valsaro.pushhandlersdk.viewmodel.PinViewModel viewModel = mViewModel;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingGet = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getIsLoading();
                }
                // Moves the listener to the current isLoading, or drops it when that is null, so
                // swapping view models stops listening to the old observable.
                updateRegistration(0, viewModelIsLoading);


                // With no model or no observable, viewModelIsLoadingGet stays false and both bars
                // become GONE.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: setViewModel with isLoading true leaves dirtyFlags at 0x2, so both bars become
        // VISIBLE. A later isLoading.set(false) sets 0x1, and the next pass makes both bars GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
