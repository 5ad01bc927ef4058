/*
 * Implements the modal view binding: it maps the layout's views into slots, watches the view
 * model's loading ObservableBoolean, and drives the spinner's visibility from it. A bit in
 * mDirtyFlags marks each source of change: the loading value, the view-model variable, or a full
 * invalidation. Setters and the loading callback set bits under the object's lock and request a
 * rebind; executeBindings then takes and clears the bits, re-reads the model, and updates the
 * spinner. Only tmoSpinner is written by bindings; the drawer icon and container are only looked
 * up.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.home.modal.ModalPageViewModel;
import com.valsaro.pr.mytmobile.utils.BindingConversions;

public class FragmentModalViewBindingImpl extends FragmentModalViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id but no binding expression to its slot in the bindings
        // array; slots 0 and 1 are the root and spinner, which mapBindings finds through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_drawer, 2);
        sViewsWithIds.put(R.id.modal_fragment_container, 3);
    }
    /**
     * The layout's root LinearLayout, kept so that its tag can be cleared after mapping.
     */
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree and fills a four-slot array, which is then passed to the
     * other constructor.
     */
    public FragmentModalViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 reserves one observed slot, which is used for viewModel.loading
     * at index 0.
     */
    public FragmentModalViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (TmoLoadingView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings read, so they do not stay on the views after binding.
        this.mboundView0.setTag(null);
        this.tmoSpinner.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to evaluate every expression, even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR-ing is enough here, because bit 0x4 alone satisfies
                // the 0x7 test in executeBindings; the all-ones initial value is replaced by this
                // call in the constructor.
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
        // Only the modal view-model variable is handled; that id matches the one passed to
        // notifyPropertyChanged, and any other id returns false without changing anything.
        if (9 == variableId) {
            setModalPageViewModel((ModalPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModalPageViewModel(@Nullable ModalPageViewModel ModalPageViewModel) {
        this.mModalPageViewModel = ModalPageViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new model, and executeBindings then re-reads isLoading from it.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that the variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered in executeBindings; change reports for any
        // other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a change reported with fieldId 0 marks loading dirty; other ids return false, which
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a flag set by another thread after this
            // point is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ModalPageViewModel viewModel = mModalPageViewModel;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;

        // Any of the three bits causes a full refresh; for example, flags 0x2 from a new model
        // give 0x2 & 0x7 = 0x2, which is nonzero, so the spinner is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelLoading = viewModel.isLoading();
                }
                // Re-registers slot 0 on the current loading observable, replacing any earlier
                // one, so changes from a replaced model no longer reach this binding; null just
                // unregisters it.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }

            // With a null model or null observable the value stays false, so the spinner receives
            // whatever BindingConversions.booleanToVisibility returns for false.
            viewModelLoadingViewVISIBLEViewGONE = BindingConversions.booleanToVisibility(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The spinner's visibility is the only view property this binding writes.
            this.tmoSpinner.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): modalPageViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
