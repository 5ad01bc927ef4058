/*
 * Concrete binding for activity_home that wires the view slots found by mapBindings into the
 * parent's fields and forwards rebinding to the included home content. It has no variables of its
 * own: a dirty-flag word records that a rebind is due, and executeBindings only clears that word
 * and runs the pending bindings of homeContent. Invalidation, the lifecycle owner and pending
 * checks are all passed on to homeContent. homeContent is registered as local field 0, so its
 * changes mark this binding dirty.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots in all. The root is slot 0 and holds the included
        // activity_home_content at slot 3, while slots 1, 2 and 4 are the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"activity_home_content"},
            new int[] {3},
            new int[] {R.layout.activity_home_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modal_sheet_container, 1);
        sViewsWithIds.put(R.id.startup_content, 2);
        sViewsWithIds.put(R.id.tmo_spinner, 4);
    }
    @NonNull
    public final CoordinatorLayout mboundView0;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an array of five, which the other constructor
        // unpacks by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ActivityHomeContentBinding) bindings[3]
            , bindings[1] != null ? BottomSheetContainerBinding.bind((View) bindings[1]) : null
            , bindings[2] != null ? HomeStartupBinding.bind((View) bindings[2]) : null
            , (TmoLoadingView) bindings[4]
            );
        // Registers homeContent as local field 0, so its change notifications arrive in
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.homeContent);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call comes last because it dereferences homeContent and schedules the first rebind.
        // It also replaces the all-ones starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        homeContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (homeContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeContent((ActivityHomeContentBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHomeContent(ActivityHomeContentBinding HomeContent, int fieldId) {
        // A fieldId of 0 sets bit 0x1 and reports the change as handled; any other id leaves the
        // flags unchanged and returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the child runs, so a change raised while homeContent
        // executes sets a fresh bit and is not lost.
        executeBindingsOn(homeContent);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
