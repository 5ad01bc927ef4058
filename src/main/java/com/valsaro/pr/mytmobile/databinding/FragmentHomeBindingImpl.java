/*
 * Concrete binding for fragment_home that maps the inflated view tree into slots, wires the
 * included home content binding in as a child, and passes invalidation, lifecycle and rebinding on
 * to that child. It holds no variables of its own, so executeBindings only clears its dirty bits
 * and runs the child's bindings. Dirty state lives in mDirtyFlags, guarded by synchronizing on
 * this. It is raised either by invalidateAll or by a change notification from the child arriving
 * through onFieldChange.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valsaro.pr.mytmobile.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 3 slots: slot 0, the root, includes fragment_home_content, whose binding
        // lands in bindings[2], and modal_sheet_container is found by id into bindings[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_home_content"},
            new int[] {2},
            new int[] {R.layout.fragment_home_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modal_sheet_container, 1);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, id 0 for homeContent; the bottom sheet slot holds a plain
        // View, so it is wrapped with BottomSheetContainerBinding.bind, or passed as null if
        // mapBindings produced nothing there.
        super(bindingComponent, root, 1
            , (com.valsaro.pr.mytmobile.databinding.FragmentHomeContentBinding) bindings[2]
            , (bindings[1] != null) ? com.valsaro.pr.mytmobile.databinding.BottomSheetContainerBinding.bind((View) bindings[1]) : null
            );
        // Registers homeContent as a child so its change notifications reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.homeContent);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; assigning it replaces the all-ones initial value,
                // which the field initializer set before the constructor body ran.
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
                return onHomeContentChange((com.valsaro.pr.mytmobile.databinding.FragmentHomeContentBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onHomeContentChange(com.valsaro.pr.mytmobile.databinding.FragmentHomeContentBinding HomeContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Any property change on homeContent (field id 0) sets bit 0x1 and returns
                        // true, so a rebind is requested.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variable is read at this level, so clearing the bits is all it does before
            // pushing pending work into homeContent.
            mDirtyFlags = 0;
        }
        executeBindingsOn(homeContent);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeContent
        flag 1 (0x2L): null
    flag mapping end*/
}
