/*
 * Concrete binding for activity_device_help that maps three slots (root at 0, included top bar at
 * 1, fragment container at 2) and treats the top bar as both a child binding and observed local
 * field 0. Construction maps the slots, clears the root tag, registers the child and invalidates.
 * executeBindings then clears the flags and runs the toolbar's pending bindings. Changes from the
 * toolbar set bit 0x1, and invalidateAll sets 0x2.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.valsaro.pr.mytmobile.R;

public class ActivityDeviceHelpBindingImpl extends ActivityDeviceHelpBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots, with the application_top_bar include placed under view 0 at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"application_top_bar"},
            new int[] {1},
            new int[] {R.layout.application_top_bar});
        // Puts nav_host_fragment in slot 2 so it is captured even though it has no expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_fragment, 2);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityDeviceHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's order, container then toolbar, not slot
        // order: slot 2 is passed before slot 1.
        super(bindingComponent, root, 1
            , (FragmentContainerView) bindings[2]
            , (ApplicationTopBarBinding) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.toolbarDeviceHelp);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, distinct from the toolbar change bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means both bindings rebind together.
        toolbarDeviceHelp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending when the toolbar has work, even if this binding's own flags are zero.
        if (toolbarDeviceHelp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports true for any id although nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the toolbar observes with the same lifecycle.
        toolbarDeviceHelp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarHelpCard((ApplicationTopBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true so the base class schedules a rebind; other field
     * ids are ignored.
     */
    public final boolean onChangeToolbarHelpCard(ApplicationTopBarBinding ToolbarHelpCard, int fieldId) {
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
        synchronized(this) {
            // Flags are cleared before the child runs, so a change arriving meanwhile marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarDeviceHelp);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
