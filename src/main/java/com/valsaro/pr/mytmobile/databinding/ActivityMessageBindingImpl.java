/*
 * Binds the message activity layout, which holds a root, an included top bar kept as a nested
 * binding, a frame container, a relative layout and a spinner. The layout has no variables or
 * expressions, so this binding's own work is bookkeeping. It keeps a dirty-flag word guarded by
 * synchronized(this) and takes change callbacks from the included toolbar. It forwards
 * invalidation, pending checks, the lifecycle owner and execution to that toolbar. The constructor
 * wires the views and then schedules the first rebind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

public class ActivityMessageBindingImpl extends ActivityMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the included top bar, 2 the message container, 3 the
        // relative layout and 4 the spinner.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"application_top_bar"},
            new int[] {1},
            new int[] {R.layout.application_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_container, 2);
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.tmoSpinner, 4);
    }
    @NonNull
    public final ViewGroup mboundView0;

    public ActivityMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a five-slot array using sIncludes and
        // sViewsWithIds. The second constructor then casts that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the included toolbar, local id 0.
        super(bindingComponent, root, 1
            , (ApplicationTopBarBinding) bindings[1]
            , (FrameLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TmoLoadingView) bindings[4]
            );
        // Registers the toolbar as a child binding so its changes reach onFieldChange and its
        // bindings run with this one.
        setContainedBinding(this.includeToolbar2);
        this.mboundView0 = (ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the bit only this method sets. It then invalidates the
                // toolbar too, so the next pass rebinds both.
                mDirtyFlags = 0x2L;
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
        // Work pending in the included toolbar also counts, even when this binding's own flags are
        // clear.
        if (includeToolbar2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it follows the same lifecycle as this one.
        includeToolbar2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the toolbar, the only observed field. Any other id reports no
                // change.
                return onChangeIncludeToolbar2((ApplicationTopBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeToolbar2(ApplicationTopBarBinding IncludeToolbar2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A toolbar change sets bit 0x1 and returns true to report that the change
                        // affects this binding.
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
            // Flags are cleared before the toolbar is bound, so a change that arrives during
            // execution sets them again.
            mDirtyFlags = 0;
        }
        // No expressions of its own; only the included toolbar is bound.
        executeBindingsOn(includeToolbar2);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
