/*
 * Concrete binding for activity_callback that maps the inflated tree into four indexed slots,
 * wires the included top bar as a child binding, and tracks pending work in the mDirtyFlags
 * bitmask. Construction maps the slots, fills the base fields from them, then invalidateAll marks
 * the binding dirty and requests a rebind. executeBindings later clears the flags and forwards to
 * the toolbar binding. Changes reported by the toolbar (local field 0) set bit 0x1, while
 * invalidateAll sets 0x4; setViewModel only stores the reference.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.ScheduleCallActivityViewModel;

public class ActivityCallbackBindingImpl extends ActivityCallbackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: index 0 is the root layout, 1 the included application_top_bar, 2 the
        // spinner and 3 the schedule container; setIncludes records that the include sits under
        // view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"application_top_bar"},
            new int[] {1},
            new int[] {R.layout.application_top_bar});
        // Maps view ids to slots so mapBindings can capture views that have ids but no binding
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tmo_spinner, 2);
        sViewsWithIds.put(R.id.schedule_container, 3);
    }

    public ActivityCallbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an Object[4] laid out by sIncludes and sViewsWithIds;
        // the three-argument constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityCallbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included toolbar binding, whose changes come back
        // through onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (ApplicationTopBarBinding) bindings[1]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , (TmoLoadingView) bindings[2]
            );
        // Registers the toolbar as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includeToolbar);
        // Clears the binding tag left on the root view once mapping is done.
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first frame executes bindings with the flags set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x4, a bit separate from the toolbar
                // change bit 0x1, so hasPendingBindings reports work until the next
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well means both bindings rebind together.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that guards every write of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending when the included toolbar has work, even if this binding's own flags are
        // zero.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id routed to setViewModel; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (14 == variableId) {
            setViewModel((ScheduleCallActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScheduleCallActivityViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included toolbar observes with the same lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTbScheduleToolbar((ApplicationTopBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTbScheduleToolbar(ApplicationTopBarBinding TbScheduleToolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets bit 0x1 and returns true so the base class schedules a rebind; other
            // field ids are ignored.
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
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // the child rebind sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the included toolbar's pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
